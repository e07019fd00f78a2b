/*
 * Converts between Bitmap and Base64 text using Android's Base64 with DEFAULT flags, so encoded
 * output contains line breaks and decoding accepts them.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片与Base64字符串互转
 */
public class BitmapUtils {

	/**
	 * Base64字符串转图片，无法解析时返回null
	 */
	public static Bitmap stringToBitmap(String str) {
		try {
			byte[] bytes = Base64.decode(str, Base64.DEFAULT);
			// decodeByteArray yields null for bytes that are not an image; bad Base64 throws, is
			// caught and also gives null.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 图片转Base64字符串（JPEG）
	 */
	public static String toBase64(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90; any alpha channel is dropped.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
