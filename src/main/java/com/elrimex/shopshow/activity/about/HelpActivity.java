/*
 * Runs a four-step help walkthrough that the user pages through by dragging vertically. Once the
 * container's first layout is known, its height sizes each step's panels and leaves only step 1
 * visible. A touch listener drags the current step's top margin and cross-fades it with the
 * neighbouring step. On release it moves to the next or previous step if the drag went past an
 * eighth of the height, and otherwise snaps back. The start button finishes the screen and stores
 * a "hideHelp" flag through Shared.
 */
package com.elrimex.shopshow.activity.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennoza.android.framework.store.share.Shared;
import com.elrimex.shopshow.R;

public class HelpActivity extends Activity {
	
	private View container;
	
	private View step1;
	private View step2;
	private View step3;
	private View step4;
	
	/**
	 * Container height in pixels, measured once on the first global layout and 0 before that; the
	 * drag limits are height/4 and height/8.
	 */
	private int height;
	
	/**
	 * Current step, 1-based and kept in 1..4; the move and release branches both read it and only
	 * the release branch changes it.
	 */
	private int index = 1;
	
	/**
	 * Cleared on ACTION_DOWN and set when a drag heads past the first or last step; once set it
	 * stays set until the next press, and on release it restores the current step.
	 */
	private boolean cancel = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		container = findViewById(R.id.container);
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				height = container.getHeight();
				// Removing the listener makes the sizing run only once; the initStep calls need
				// the real height here, or every scale would be 0.
				container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				initStep1();
				initStep2();
				initStep3();
				initStep4();
			}
		});
		
		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Shared.put(HelpActivity.this, "hideHelp", true);
			}
		});
		
		// 153 of 255 leaves the foreground background at 60 percent opacity.
		findViewById(R.id.foreground).getBackground().setAlpha(153);

		// Being clickable makes the container accept ACTION_DOWN in its own onTouchEvent, so it
		// keeps getting the MOVE and UP events even though the listener returns false.
		container.setClickable(true);
		container.setOnTouchListener(new View.OnTouchListener() {
			
			// dy is the Y of the press and measures the total drag; downY is the Y of the previous
			// event and measures the step since then.
			private float dy;
			private float downY;
			private View moveView;
			private View backgroundView;
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					downY = ev.getY();
					dy = ev.getY();
					backgroundView = null;
					cancel = false;
					// Any index outside 1..3 drags step4.
					if(index == 1){
						moveView = step1;
					}else if(index ==2) {
						moveView = step2;
					}else if(index == 3) {
						moveView = step3;
					}else {
						moveView = step4;
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					// no previous step before the first one, no next step after the last one
					if(index==1 && (ev.getY() - dy) < 0){
						cancel = true;
						break;
					}
					if(index==4 && (ev.getY() - dy) > 0){
						cancel = true;
						break;
					}
					// offsetY is the movement since the previous event, added to the margin step
					// by step.
					float offsetY = ev.getY() - downY;
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)moveView.getLayoutParams();
					if(offsetY > 0){
						// Downward drags are capped at height/4; with height 800 the cap is 200,
						// so a margin of 190 plus an offset of 30 becomes 200.
						if(lp.topMargin!=height/4){
							if(lp.topMargin+offsetY>height/4){
								lp.topMargin = height/4;
							}else{
								lp.topMargin+=offsetY;
							}
						}
						// Dragging down fades in the next step; index 4 never gets this far
						// because that direction cancels above.
						if(ev.getY()>dy){
							if(index==1){
								backgroundView = step2;
							}else if(index ==2){
								backgroundView = step3;
							}else if(index ==3){
								backgroundView = step4;
							}
						}
					}else{
						// Upward drags have no cap, so the margin goes negative, and the previous
						// step becomes the neighbour.
						lp.topMargin+=offsetY;
						if(ev.getY()<dy){
							if(index==2){
								backgroundView = step1;
							}else if(index ==3){
								backgroundView = step2;
							}else if(index ==4){
								backgroundView = step3;
							}
						}
					}
					// fade the current step out and the neighbouring one in over a quarter of the height
					float scale = Math.abs(ev.getY() - dy)/(height/4f);
					
					// With height 800 the quarter is 200; a total drag of 50 gives scale 0.25 and
					// alpha 255 - 63 = 192, and the neighbour gets 63; drags past 200 clamp to 0.
					int alpha = 255 - (int)(255 * scale);
					if(alpha > 255){
						alpha = 255;
					}
					if(alpha < 0){
						alpha = 0;
					}
					moveView.setLayoutParams(lp);
					// Moving the baseline after applying the offset keeps the next offsetY
					// incremental.
					downY = ev.getY();
					resetAlpha(moveView, alpha);
					if(backgroundView!=null){
						resetAlpha(backgroundView, 255-alpha);
					}
					break;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					// The neighbour is always hidden on release; a step change below makes the new
					// step visible again.
					if(backgroundView!=null){
						resetAlpha(backgroundView, 0);
						backgroundView = null;
					}
					
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)moveView.getLayoutParams();
					
					// A cancelled drag puts the current step back at margin 0 and shows only that
					// step.
					if(cancel){
						lp.topMargin = 0;
						resetView(index);
						moveView.setLayoutParams(lp);
						break;
					}
					
					// A positive margin means a downward drag; with height 800 the threshold is
					// 100, so a margin of 120 advances and 80 snaps back.
					if(lp.topMargin > 0){
						if(lp.topMargin > (height/4)/2){
							lp.topMargin = height/4;
							index++;
							if(index >4){
								index = 4;
							}
							// The step that was dragged is hidden and its margin zeroed, then the
							// new current step is shown at full alpha with its margin reset.
							resetAlpha(moveView, 0);
							lp.topMargin=0;
							if(index==2){
								resetAlpha(step2, 255);
								resetView(step2);
							}else if(index == 3){
								resetAlpha(step3, 255);
								resetView(step3);
							}else if(index == 4){
								resetAlpha(step4, 255);
								resetView(step4);
							}
						}else{
							lp.topMargin = 0;
							resetView(index);
						}
					}else{
						// The same threshold applies to the size of a negative margin, which moves
						// back one step.
						if(Math.abs(lp.topMargin) > (height/4)/2){
							lp.topMargin = height/4;
							index--;
							if(index < 1){
								index = 1;
							}
							resetAlpha(moveView, 0);
							lp.topMargin=0;
							if(index==1){
								resetAlpha(step1, 255);
								resetView(step1);
							}else if(index == 2){
								resetAlpha(step2, 255);
								resetView(step2);
							}else if(index == 3){
								resetAlpha(step3, 255);
								resetView(step3);
							}
						}else {
							lp.topMargin = 0;
							resetView(index);
						}
					}
					moveView.setLayoutParams(lp);
					break;
				}
				default:
					break;
				}
				// Not consuming the event lets the container's own click handling run, which keeps
				// the gesture coming here.
				return false;
			}
			// Zeroes a step's top margin.
			private void resetView(View view){
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view.getLayoutParams();
				lp.topMargin = 0;
				view.setLayoutParams(lp);
			}
			// Shows only the step at the 1-based index at full alpha and hides the other three;
			// index - 1 maps it into the 0-based array.
			private void resetView(int index){
				View[] views = new View[]{step1,step2,step3,step4};
				for(int i = 0 ; i < views.length ; i++){
					if(i+1!=index){
						resetAlpha(views[i], 0);
					}
				}
				resetAlpha(views[index-1], 255);
			}
		});
	}
	
	private void initStep1(){
		step1 = findViewById(R.id.step1);
		RelativeLayout panel = (RelativeLayout)step1.findViewById(R.id.panel);
		// panel heights are scaled from a reference height of 831
		float scale = (float)height/831;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)panel.getLayoutParams();
		// Panel height follows the measured height; for example, a height of 1662 gives scale 2
		// and a panel of 440 pixels.
		lp.height = (int)(220 * scale);
		panel.setLayoutParams(lp);
		resetAlpha(step1, 255);
	}
	
	private void initStep2(){
		step2 = findViewById(R.id.step2);
		RelativeLayout panel1 = (RelativeLayout)step2.findViewById(R.id.panel1);
		float scale = (float)height/831;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)panel1.getLayoutParams();
		lp.height = (int)(169 * scale);
		panel1.setLayoutParams(lp);
		RelativeLayout panel2 = (RelativeLayout)step2.findViewById(R.id.panel2);
		lp = (LinearLayout.LayoutParams)panel2.getLayoutParams();
		lp.height = (int)(276 * scale);
		panel2.setLayoutParams(lp);
		RelativeLayout describe = (RelativeLayout)step2.findViewById(R.id.describe);
		lp = (LinearLayout.LayoutParams)describe.getLayoutParams();
		// -1 is LayoutParams.MATCH_PARENT.
		lp.height = -1;
		describe.setLayoutParams(lp);
		// Steps 2 to 4 start hidden at alpha 0; only step 1 starts visible.
		resetAlpha(step2, 0);
	}
	
	private void initStep3(){
		step3 = findViewById(R.id.step3);
		RelativeLayout panel1 = (RelativeLayout)step3.findViewById(R.id.panel1);
		float scale = (float)height/831;
		// The description gets the height left after the two panels: with height 831 the panels
		// take 170 + 275 = 445, leaving 386.
		int descHeight = height;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)panel1.getLayoutParams();
		lp.height = (int)(170 * scale);
		panel1.setLayoutParams(lp);
		descHeight -= lp.height;
		RelativeLayout panel2 = (RelativeLayout)step3.findViewById(R.id.panel2);
		lp = (LinearLayout.LayoutParams)panel2.getLayoutParams();
		lp.height = (int)(275 * scale);
		panel2.setLayoutParams(lp);
		descHeight -= lp.height;
		RelativeLayout describe = (RelativeLayout)step3.findViewById(R.id.describe);
		lp = (LinearLayout.LayoutParams)describe.getLayoutParams();
		lp.height = descHeight;
		describe.setLayoutParams(lp);
		resetAlpha(step3, 0);
	}
	
	private void initStep4(){
		step4 = findViewById(R.id.step4);
		RelativeLayout panel = (RelativeLayout)step4.findViewById(R.id.panel);
		float scale = (float)height/831;
		// With height 831 the panel takes 221 and the description gets the remaining 610.
		int descHeight = height;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)panel.getLayoutParams();
		lp.height = (int)(221 * scale);
		panel.setLayoutParams(lp);
		descHeight -= lp.height;
		RelativeLayout describe = (RelativeLayout)step4.findViewById(R.id.describe);
		lp = (LinearLayout.LayoutParams)describe.getLayoutParams();
		lp.height = descHeight;
		describe.setLayoutParams(lp);
		resetAlpha(step4, 0);
	}
	
	/**
	 * Applies alpha to the view's background and then, by its type, to its text colour, its image
	 * alpha or each of its children in turn. mutate keeps the change off other views that share
	 * the same drawable. Alpha 0 makes the view INVISIBLE, so it keeps its layout space, and any
	 * other value makes it VISIBLE.
	 */
	private void resetAlpha(View view , int alpha){
		if(view.getBackground() != null){
			view.getBackground().mutate().setAlpha(alpha);
		}
		if(alpha == 0){
			view.setVisibility(View.INVISIBLE);
		}else{
			view.setVisibility(View.VISIBLE);
		}
		if(view instanceof TextView){
			TextView tv = (TextView)view;
			// white text with the given alpha
			tv.setTextColor(alpha << 24 |(0x00FFFFFF & 0xFFFFFFFF));
		}else if(view instanceof ImageView){
			ImageView iv = (ImageView)view;
			iv.setAlpha(alpha);
		}else if(view instanceof ViewGroup){
			ViewGroup vg = (ViewGroup)view;
			for(int i = 0 ; i < vg.getChildCount() ; i++){
				resetAlpha(vg.getChildAt(i), alpha );
			}
		}
	}
}
