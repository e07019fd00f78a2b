/*
 * Resizes a bitmap to an exact width and height, with filtering turned on.
 */
package com.syvira.android.custom;

import android.graphics.Bitmap;

/**
 * 图片缩放到指定宽高
 */
class BitmapScaler {
	static Bitmap scale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
