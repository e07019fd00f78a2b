/*
 * Looks up a decoded bitmap by original path in a soft-reference map. On a hit the callback fires
 * at once. On a miss the view is cleared, and a BitmapLoadTask decodes on a new thread and fills
 * the map later from the main thread.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 相册缩略图异步加载，带缓存
 */
public class BitmapCache {
	final Handler handler = new Handler(Looper.getMainLooper());
	// 路径 -> 图片，只在主线程读写
	final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * 有缩略图先用缩略图，否则读原图；结果经callback回到主线程
	 */
	public void displayImage(ImageView iv, String thumbPath, String path, BitmapCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(path))
			return;
		SoftReference<Bitmap> ref = cache.get(path);
		Bitmap bmp = ref == null ? null : ref.get();
		if (bmp != null) {
			callback.onImageLoaded(iv, bmp, path);
			return;
		}
		iv.setImageBitmap(null);
		new Thread(new BitmapLoadTask(this, iv, thumbPath, path, callback)).start();
	}
}
