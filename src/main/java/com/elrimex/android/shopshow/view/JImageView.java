package com.elrimex.android.shopshow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;

/**
 * Draws a poster template from its JSON: the canvas background, then each slot's picture with its
 * padding colour and filter frame, then the foregrounds and plugin pictures. The template's pixel
 * coordinates are scaled to the view's size. Pictures are files under the template folder, else
 * assets of the same relative path.
 */
public class JImageView extends ImageView {

	/**
	 * One slot of the template: its picture and the pictures drawn over it.
	 */
	public static class Image {
		public Bitmap bitmap;
		public Bitmap filter;
		public Bitmap foreground;
		public int background = Color.TRANSPARENT;
		public int padding;
		/** The slot in template pixels. */
		public float[] rect = new float[4];
	}

	/**
	 * Told when a picture is dragged or zoomed, and when a slot is tapped.
	 */
	public interface OnImageEditListener {
		void onMoved();

		void onClick(int index);
	}

	private Image[] slots = new Image[0];
	private Image[] plugins = new Image[0];
	private Bitmap background;
	private float templateWidth;
	private float templateHeight;
	private OnImageEditListener onImageEditListener;
	private float downX, downY;
	private boolean moved;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public JImageView(Context context) {
		super(context);
	}

	public JImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnImageEditListener(OnImageEditListener onImageEditListener) {
		this.onImageEditListener = onImageEditListener;
	}

	/**
	 * Reads the template (width, height, count, list, plugins, background) whose pictures lie under
	 * dir, and shows each slot's default picture.
	 */
	public void parser(JSONObject json, String dir) {
		templateWidth = (float) json.optDouble("width", 0);
		templateHeight = (float) json.optDouble("height", 0);
		JSONArray list = json.optJSONArray("list");
		int count = json.optInt("count", list == null ? 0 : list.length());
		setImageMax(count);
		slots = new Image[count];
		for (int i = 0; i < count; i++) {
			JSONObject item = list == null ? null : list.optJSONObject(i);
			slots[i] = item == null ? new Image() : readImage(item, dir);
			JSONObject filter = item == null ? null : item.optJSONObject("filter");
			if (filter != null) {
				slots[i].filter = load(filter.optJSONObject("filter"), dir);
			}
			slots[i].foreground = item == null ? null : load(item.optJSONObject("foreground"), dir);
			String color = item == null ? null : item.optString("background", null);
			if (color != null) {
				slots[i].background = Color.parseColor(color);
				slots[i].padding = item.optInt("padding", 0);
			}
			slots[i].bitmap = item == null ? null : load(item.optJSONObject("default"), dir);
			if (slots[i].bitmap != null) {
				getImages()[i] = slots[i].bitmap;
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.outWidth = slots[i].bitmap.getWidth();
				options.outHeight = slots[i].bitmap.getHeight();
				getImageOptions()[i] = options;
			}
		}
		JSONArray ps = json.optJSONArray("plugins");
		plugins = new Image[ps == null ? 0 : ps.length()];
		for (int i = 0; i < plugins.length; i++) {
			plugins[i] = readImage(ps.optJSONObject(i), dir);
			plugins[i].bitmap = load(ps.optJSONObject(i), dir);
		}
		JSONObject bg = json.optJSONObject("background");
		background = bg == null ? null : loadFile(bg.optString("value", null), dir);
		// the view has its size already: the slots get their rects now, the scales at the next layout
		initRect();
		// each default picture is sized as addBitmap sizes a picked one, the rect's longer side
		// doubled, so the scales that each layout works out again stay inside the picture
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = slots[i].bitmap;
			Rect rect = getImageRect()[i];
			if (bitmap != null && rect.width() > 0 && rect.height() > 0) {
				float scale = rect.width() > rect.height() ? rect.width() * 2f / bitmap.getWidth()
						: rect.height() * 2f / bitmap.getHeight();
				BitmapFactory.Options options = getImageOptions()[i];
				options.outWidth = (int) (bitmap.getWidth() * scale);
				options.outHeight = (int) (bitmap.getHeight() * scale);
				getImages()[i] = Bitmap.createScaledBitmap(bitmap, options.outWidth, options.outHeight, true);
			}
		}
		requestLayout();
		invalidate();
	}

	/**
	 * The slot's scale starts afresh for the new picture: ImageView fits it from the stored scale,
	 * which by now is the one a layout gave the slot's default picture.
	 */
	@Override
	public void addBitmap(int index, String pathName) {
		if (index >= 0 && index < getImageMax()) {
			getOffset()[index] = new float[] { 0, 0, 1, 1, 1 };
		}
		super.addBitmap(index, pathName);
	}

	public Image getImage(int index) {
		return index >= 0 && index < slots.length ? slots[index] : null;
	}

	private Image readImage(JSONObject item, String dir) {
		Image image = new Image();
		JSONObject rect = item.optJSONObject("rect");
		String[] edges = { "left", "top", "right", "bottom" };
		for (int k = 0; k < 4 && rect != null; k++) {
			JSONObject edge = rect.optJSONObject(edges[k]);
			image.rect[k] = edge == null ? 0 : (float) edge.optDouble("value", 0);
		}
		return image;
	}

	private Bitmap load(JSONObject source, String dir) {
		return source == null ? null : loadFile(source.optString("source", null), dir);
	}

	/**
	 * The picture at dir/path, else the asset at path; null when neither opens.
	 */
	private Bitmap loadFile(String path, String dir) {
		if (path == null) {
			return null;
		}
		File file = new File(dir, path);
		if (file.isFile()) {
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		try {
			InputStream is = getContext().getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void initRect() {
		Image[] slots = this.slots;
		if (slots == null) {
			return;
		}
		Rect[] rects = new Rect[slots.length];
		for (int i = 0; i < slots.length; i++) {
			rects[i] = toView(slots[i].rect);
		}
		setImageRect(rects);
	}

	private Rect toView(float[] r) {
		float sx = templateWidth > 0 ? getImageWidth() / templateWidth : 1;
		float sy = templateHeight > 0 ? getImageHeight() / templateHeight : 1;
		return new Rect((int) (r[0] * sx), (int) (r[1] * sy), (int) (r[2] * sx), (int) (r[3] * sy));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect all = new Rect(0, 0, getImageWidth(), getImageHeight());
		if (background != null) {
			canvas.drawBitmap(background, null, all, paint);
		}
		Rect[] rects = getImageRect();
		for (int i = 0; rects != null && i < slots.length && i < rects.length; i++) {
			drawBitmap(canvas, getImages()[i], rects[i], getImageOptions()[i], getOffset()[i],
					slots[i].filter, rects[i]);
		}
		for (Image plugin : plugins) {
			if (plugin.bitmap != null) {
				canvas.drawBitmap(plugin.bitmap, null, toView(plugin.rect), paint);
			}
		}
	}

	/**
	 * Fills the slot's padding colour, draws the picture inside the padding, then the slot's
	 * filter (bitmap_bg) over rect_bg and its foreground.
	 */
	@Override
	public void drawBitmap(Canvas canvas, Bitmap bitmap, Rect drawRect, BitmapFactory.Options image,
			float[] offset, Bitmap bitmap_bg, Rect rect_bg) {
		Image slot = null;
		for (int i = 0; i < slots.length && getImageRect() != null; i++) {
			if (getImageRect()[i] == drawRect) {
				slot = slots[i];
			}
		}
		Rect inner = new Rect(drawRect);
		if (slot != null && slot.background != Color.TRANSPARENT) {
			Paint fill = new Paint();
			fill.setColor(slot.background);
			canvas.drawRect(drawRect, fill);
			inner.inset(slot.padding, slot.padding);
		}
		if (inner.width() > 0 && inner.height() > 0) {
			drawBitmap(canvas, bitmap, inner, image, offset);
		}
		if (bitmap_bg != null) {
			canvas.drawBitmap(bitmap_bg, null, rect_bg, paint);
		}
		if (slot != null && slot.foreground != null) {
			canvas.drawBitmap(slot.foreground, null, rect_bg, paint);
		}
	}

	/**
	 * A tap (no drag) on a slot reports its index; a drag or pinch reports a move.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > 10 || Math.abs(event.getY() - downY) > 10
					|| event.getPointerCount() > 1) {
				moved = true;
				if (onImageEditListener != null) {
					onImageEditListener.onMoved();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			Rect[] rects = getImageRect();
			for (int i = 0; !moved && rects != null && i < rects.length; i++) {
				if (rects[i].contains((int) downX, (int) downY)) {
					if (onImageEditListener != null) {
						onImageEditListener.onClick(i);
					}
					break;
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

}
