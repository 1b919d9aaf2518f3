/*
 * Scroll view that snaps and fades a header. After a finger lifts, it polls the scroll offset
 * every 100 ms until two reads match, then jumps to 0 or scrollHeight. The first layout sizes
 * container below a 60 dp title band and derives scrollHeight. Each scroll change then turns the
 * offset into an alpha for the userInfo subtree, which is also passed to the listener.
 */
package com.elrimex.shopshow.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrimex.shopshow.R;

/**
 * 
 * 可改变背景透明度的、带粘性的ScrollView
 * 
 *
 */
public class MyScrollView extends ScrollView {

	private RelativeLayout userInfo;		//用户信息
	private LinearLayout container;
	private int scrollHeight;				//计算的最大滑动距离
	private boolean first = true;
	private int titleHeight;
	private int userInfoHeight;
	private OnResetAlphaListener listener;

	public MyScrollView(Context context) {
		super(context);
		init();
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		setOnTouchListener(new View.OnTouchListener() {
			
			private int touchEventId = 123456789;
			
			// Offset seen at the previous poll; the first poll after a lift compares against
			// whatever the last gesture left here.
			private int lastY;
			
			private Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if(msg.what == touchEventId){
						View view = (View) msg.obj;
						if(lastY == view.getScrollY()){
							handlerStop(lastY);
						}else{
							// Still moving, so poll again and remember this offset; the snap
							// happens only when two polls 100 ms apart see the same offset.
							handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 100);
							lastY = view.getScrollY();
						}
					}
				}
			};
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 100);
				}
				return false;
			}
		});
	}
	
	private void handlerStop(final int lastY){
		Log.i("shopshow", "handlerStop -> " + lastY);
		post(new Runnable() {
			
			@Override
			public void run() {
				// Integer half: with scrollHeight 180, a rest at 91 goes to 180 and one at 90 goes
				// back to 0.
				if(lastY > scrollHeight / 2){
					scrollTo(0, scrollHeight);
				}else{
					scrollTo(0, 0);
				}
			}
		});
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs only on the first layout; if either child is missing, scrollHeight stays 0 and the
		// lookup is never retried.
		if(first){
			first = false;
			View tempView = findViewById(R.id.userInfo);
			if(tempView != null){
				userInfo = (RelativeLayout) tempView;
			}
			tempView = findViewById(R.id.container);
			if(tempView != null){
				container = (LinearLayout) tempView;
			}
			if(userInfo == null || container == null)	return;
			int height = b - t;
			titleHeight = (int) (60 * getResources().getDisplayMetrics().density);
			height -= titleHeight;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
			params.height = height;
			container.setLayoutParams(params);
			userInfoHeight = userInfo.getHeight();
			// Example: bounds 0 to 800 at density 2 give a 120 px title and a 680 px container;
			// with userInfo at 300, scrollHeight is 680 + 300 - 800 = 180.
			scrollHeight = height + userInfoHeight - b;
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		float tempAlpha = (float) t / scrollHeight;
		// With scrollHeight 180 and offset 90, the ratio is 0.5 and alpha is 255 - 127 = 128;
		// offsets past scrollHeight clamp to 0.
		int alpha = 0xFF - (int) (0xFF * (tempAlpha));
		if(alpha > 0xFF){
			alpha = 0xFF;
		}
		if(alpha < 0){
			alpha = 0;
		}
		resetAlpha(userInfo, alpha);
	}
	
	private void resetAlpha(View view, int alpha){
		if(view.getBackground() != null){
			view.getBackground().mutate().setAlpha(alpha);
		}
		if(view instanceof TextView){
			TextView textView = (TextView) view;
			// The RGB bits are zero, so the text turns black at the given alpha.
			textView.setTextColor(alpha << 24);
		}else if(view instanceof ImageView){
			ImageView imageView = (ImageView) view;
			imageView.setAlpha(alpha);
		}else if(view instanceof ViewGroup){
			ViewGroup group = (ViewGroup) view;
			for(int i = 0; i < group.getChildCount(); i++){
				resetAlpha(group.getChildAt(i), alpha);
			}
		}
		// Runs for every view visited, so the listener hears the same alpha once per node in the
		// subtree.
		if(listener != null){
			listener.onResetAlpha(alpha);
		}
	}
	
	public void setOnResetAlphaListener(OnResetAlphaListener listener){
		this.listener = listener;
	}
	
	public interface OnResetAlphaListener {
		void onResetAlpha(int alpha);
	}

}
