/*
 * Receives the target view and the decoded bitmap, which is null when decoding produced nothing.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * BitmapCache加载完成回调，args[0]为图片路径
 */
public interface BitmapCallback {
	void onImageLoaded(ImageView view, Bitmap bmp, Object... args);
}
