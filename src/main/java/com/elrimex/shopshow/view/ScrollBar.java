/*
 * Draws a grey centre line with a blue bar over it and lets the user drag the bar vertically.
 * onLayout sizes the bar to the top third of the view, onTouchEvent shifts it by the finger's
 * travel within bounds, and each accepted move reports the bar's top and the free track length to
 * an OnScrollListener.
 */
package com.elrimex.shopshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollBar extends View {
	private Paint barPaint;
	private Paint linePaint;
	private float downY;
	private Rect barRect;
	private int width;
	private int height;
	private int offsetY = 0;
	private OnScrollListener listener;

	public interface OnScrollListener {
		void onScroll(int offsetY, int offsetHeight);
	}

	public ScrollBar(Context context) {
		super(context);
		init();
	}

	public ScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	private void init() {
		linePaint = new Paint();
		linePaint.setColor(Color.GRAY);
		barPaint = new Paint();
		barPaint.setColor(Color.parseColor("#4553DC"));
		// height is still 0 here, so this bar is empty until onLayout replaces it; each layout
		// also puts the bar back at the top.
		barRect = new Rect(0, 0, 16, height / 3);
		setClickable(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		width = right - left;
		height = bottom - top;
		barRect = new Rect(width / 2 - 5, 0, width / 2 + 5, height / 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawLine(width / 2, 0, width / 2, height, linePaint);
		canvas.drawRect(barRect, barPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// downY follows the finger on every move, so the drag continues only while the finger
			// stays within the bar's vertical span.
			if (downY >= barRect.top && downY <= barRect.bottom) {
				float offY = event.getY() - downY;
				downY = event.getY();
				// A move past the top is stopped at 0. top must stay at or above 0 and bottom
				// within height.
				offY = Math.max(offY, -barRect.top);
				// A move that would push the bottom past height is dropped whole rather than
				// clamped.
				if (barRect.top + offY >= 0 && barRect.bottom + offY <= height) {
					barRect.top = (int) (barRect.top + offY);
					barRect.bottom = (int) (barRect.bottom + offY);
					if (listener != null) {
						// With height 300 the bar is 100 tall, so the listener gets a top from 0
						// to 200 and a track length of 200.
						listener.onScroll(barRect.top,
								height - (barRect.bottom - barRect.top));
					}
					postInvalidate();
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
