/*
 * Draws no map, unlike Baidu's view: only a pale field with a red centre cross and the centre's
 * coordinates, with no tiles or gestures. Zoom is stored but never drawn, onPause and onResume do
 * nothing, and destroy only drops the listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for Baidu map's MapView: a plain placeholder (a pale field with a centre cross and the
 * centre's coordinates) that reports its centre and hands a snapshot of itself to the listener.
 */
public class MapView extends View {

	GeoPoint center = new GeoPoint(0, 0);
	float zoom = 12;
	private MapController controller = new MapController(this);
	private MKMapViewListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public Point getCenterPixel() {
		return new Point(getWidth() / 2, getHeight() / 2);
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
		post(new Runnable() {
			@Override
			public void run() {
				if (MapView.this.listener != null) {
					MapView.this.listener.onMapLoadFinish();
				}
			}
		});
	}

	/**
	 * Draws the placeholder into a bitmap and gives it to the listener's onGetCurrentMap.
	 */
	public void getCurrentMap() {
		post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
						Bitmap.Config.ARGB_8888);
				draw(new Canvas(bitmap));
				if (listener != null) {
					listener.onGetCurrentMap(bitmap);
				}
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFE8F0E0);
		int x = getWidth() / 2;
		int y = getHeight() / 2;
		paint.setColor(Color.RED);
		paint.setStrokeWidth(3);
		canvas.drawLine(x - 20, y, x + 20, y, paint);
		canvas.drawLine(x, y - 20, x, y + 20, paint);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(24);
		canvas.drawText(center.getLatitudeE6() / 1E6 + ", " + center.getLongitudeE6() / 1E6, 10, 30, paint);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		listener = null;
	}

	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("mapCenter", new int[] { center.getLatitudeE6(), center.getLongitudeE6() });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] c = state.getIntArray("mapCenter");
		if (c != null) {
			center = new GeoPoint(c[0], c[1]);
		}
	}

}
