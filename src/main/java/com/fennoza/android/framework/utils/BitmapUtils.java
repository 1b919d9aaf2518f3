/*
 * Stateless static bitmap helpers: rounding corners by masking, choosing a decode sample size, and
 * reading and then applying a photo's EXIF rotation. The angle returned by readPictureDegree can
 * be passed straight to rotaingImageView.
 */
package com.fennoza.android.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 位图工具：圆角、采样率、照片方向。
 */
public class BitmapUtils {

	/**
	 * 圆角半径为pixels的副本；半径为宽的一半时即圆形。
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// The output starts fully transparent, and the rounded rectangle is drawn first as an
		// opaque mask.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN is set only after the mask is drawn, so the bitmap shows only inside the mask and
		// the corners stay transparent; if it were set earlier, the mask itself would draw
		// nothing.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 只读了边界的options解码时的inSampleSize：短边不小于minSide（-1不限），像素不超过maxPixels（-1不限）；
	 * 不超过8时取2的幂，否则取8的倍数。
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSide, int maxPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// lower is the smallest factor that meets maxPixels; for example, 4000x3000 with a
		// maxPixels of 1000000 gives ceil(sqrt(12)) = 4.
		int lower = (maxPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxPixels));
		int upper = (minSide == -1) ? 128 : (int) Math.min(Math.floor(w / minSide), Math.floor(h / minSide));
		int initial;
		// When the two limits clash, the pixel cap wins over the minimum side.
		if (upper < lower) {
			initial = lower;
		} else if (maxPixels == -1 && minSide == -1) {
			initial = 1;
		} else if (minSide == -1) {
			initial = lower;
		} else {
			initial = (upper <= 8) ? Integer.highestOneBit(upper) : upper / 8 * 8;
			if (initial < lower) {
				initial = lower;
			}
		}
		if (initial <= 8) {
			int size = 1;
			while (size < initial) {
				size <<= 1;
			}
			return size;
		}
		// Above 8 the value is rounded up to a multiple of 8, so an initial value of 11 becomes
		// 16.
		return (initial + 7) / 8 * 8;
	}

	/**
	 * 照片EXIF里记的旋转角度（0、90、180、270），读不出时为0。
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			// Flip and transpose orientations fall to the default and count as 0.
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * 顺时针旋转angle度的位图；角度为0时原样返回。
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		if (angle == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

}
