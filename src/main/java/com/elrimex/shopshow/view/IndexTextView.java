/*
 * Draws a column of index entries, A to Z by default, in equal rows filling the padded height, and
 * turns touches on a row into a list position. onLayout records the padded size, onDraw rebuilds
 * one rectangle per entry, and touch handling looks the touched row up in those rectangles and in
 * the SectionIndexer.
 */
package com.elrimex.shopshow.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class IndexTextView extends LinearLayout {
	
	/**
	 * Filled by onDraw and read by touch handling, so no row can match before the first draw.
	 */
	private List<RectF> textRects;			//保存各项bounds的list
	private List<String> text;		//显示文本
	private Paint paint;			
	private int width;				//view的宽
	private int height;				//view的高
	private int lineSpace = 2;		//行间距
	private OnSectionTouchListener listener;
	private SectionIndexer indexer;
	
	public interface OnSectionTouchListener {
		void onTouch(Object section, int index);
	}
	
	public IndexTextView(Context context) {
		super(context);
		textRects = new ArrayList<RectF>();
		text = new ArrayList<String>();
		init();
	}

	public IndexTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textRects = new ArrayList<RectF>();
		text = new ArrayList<String>();
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setFakeBoldText(true);
		setClickable(true);
		if (getBackground() != null) {
			getBackground().setAlpha(20);
		}
		buildText();
	}
	
	/**
	 * Index must be 0 to size; nothing is redrawn here, and all rows shrink to share the height.
	 */
	public void insertText(int index, String str){
		text.add(index, str);
	}
	
	/**
	 * Removes inserted entries and restores exactly the 26 letters.
	 */
	public void resetText(){
		text.clear();
		buildText();
	}
	
	private void buildText(){
		for(int i = 0; i < 26; i++){
			text.add(Character.toString((char) ('A' + i)));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		width = r - l - getPaddingLeft() - getPaddingRight();
		height = b - t - getPaddingTop() - getPaddingBottom();
	}
	
	public void setSectionIndexer(SectionIndexer indexer){
		this.indexer = indexer;
	}

	@SuppressLint("DrawAllocation") 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each row takes height/size pixels, lineSpace of which is gap: a height of 520 with 26
		// entries gives 20 px rows and 18 px of text.
		float textHeight = (float) height / text.size() - lineSpace;
		textRects.clear();
		for(int i = 0; i < text.size(); i++){
			paint.setTextSize(20);
			RectF rectF = new RectF();
			rectF.right = width;
			rectF.left = getPaddingLeft();
			rectF.top = i * (textHeight + lineSpace);
			rectF.bottom = rectF.top + textHeight + lineSpace;
			textRects.add(rectF);
			
			float textWidth = paint.measureText(text.get(i));
			
			float running_text_xofs = rectF.centerX() - textWidth / 2;
			float running_text_yofs = rectF.centerY() - textHeight / 2 + 20;
			canvas.drawText(text.get(i), running_text_xofs, running_text_yofs, paint);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getBackground().setAlpha(200);
			break;
		case MotionEvent.ACTION_MOVE:
			getBackground().setAlpha(200);
			calculateOnTouch(ev);
			break;
		case MotionEvent.ACTION_UP:
			getBackground().setAlpha(20);
			calculateOnTouch(ev);
			break;
		}
		postInvalidate();
		// Returning true without calling super keeps every event here, so children never receive
		// touches.
		return true;
	}
	
	private void calculateOnTouch(MotionEvent ev){
		float y = ev.getY();
		// Edges are exclusive here and for each row, so a y exactly on a row boundary matches
		// nothing.
		if(y <= 0 || y >= height)	return;
		for(int i = 0; i < textRects.size(); i++){
			RectF rectF = textRects.get(i);
			if(y <= rectF.top || y >= rectF.bottom)	continue;
			if(listener != null){
				// With a listener set, an indexer is needed too; a row reports only when its text
				// equals one of the sections, and the position comes from that section's index.
				Object[] obj = indexer.getSections();
				for(int j = 0; j < obj.length; j++){
					if(text.get(i).equals(obj[j])){
						listener.onTouch(text.get(i), indexer.getPositionForSection(j));
						requestFocus();
						return;
					}
				}

			}
		}
	}
	
	public void setOnSectionTouchListener(OnSectionTouchListener listener){
		this.listener = listener;
	}

}
