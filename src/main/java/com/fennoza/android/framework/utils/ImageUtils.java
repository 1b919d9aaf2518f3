/*
 * Builds Intents for picking or cropping an image, and decodes an image from a content Uri. Both
 * Intent builders share putCropExtras, and the short overloads fix a square 600x600 result.
 */
package com.fennoza.android.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：相册选图、裁剪的Intent，按Uri解码。
 */
public class ImageUtils {

	/**
	 * 从相册选图并裁剪为1:1、600x600，结果写到output。
	 */
	public static Intent getAlbumImageIntent(Uri output) {
		return getAlbumImageIntent(output, 1, 1, 600, 600);
	}

	public static Intent getAlbumImageIntent(Uri output, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		putCropExtras(intent, output, aspectX, aspectY, outputX, outputY);
		return intent;
	}

	/**
	 * 裁剪uri处的图片为1:1、600x600，结果写回uri。
	 */
	public static Intent getCropImageIntent(Uri uri) {
		return getCropImageIntent(uri, 1, 1, 600, 600);
	}

	public static Intent getCropImageIntent(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The output is the same uri, so the crop writes over the source image.
		putCropExtras(intent, uri, aspectX, aspectY, outputX, outputY);
		return intent;
	}

	private static void putCropExtras(Intent intent, Uri output, int aspectX, int aspectY, int outputX, int outputY) {
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// Setting return-data to false asks for the result in the EXTRA_OUTPUT uri rather than as
		// a bitmap in the returned Intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		// CompressFormat.JPEG.toString() gives the enum name, JPEG.
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	public static Bitmap decodeStream(Context context, Uri uri) throws FileNotFoundException {
		InputStream is = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

}
