/*
 * The same Runnable runs twice. The first run, on the worker thread, decodes the thumbnail or the
 * original to at most 256 pixels on the long side and reposts itself to the main handler. The
 * second run sees decoded set, then caches the result and reports it.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;

/**
 * 先在工作线程解码，再post到主线程存缓存并回调
 */
class BitmapLoadTask implements Runnable {
	private final BitmapCache owner;
	private final ImageView view;
	private final String thumbPath;
	private final String path;
	private final BitmapCallback callback;
	private Bitmap bitmap;
	private boolean decoded = false;

	BitmapLoadTask(BitmapCache owner, ImageView view, String thumbPath, String path, BitmapCallback callback) {
		this.owner = owner;
		this.view = view;
		this.thumbPath = thumbPath;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (!decoded) {
			// 工作线程：解码
			if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists())
				bitmap = ImageUtils.decodeSampled(thumbPath, 256);
			// Falls back to the original when there is no thumbnail file or the thumbnail could
			// not be decoded.
			if (bitmap == null && !TextUtils.isEmpty(path))
				bitmap = ImageUtils.decodeSampled(path, 256);
			decoded = true;
			owner.handler.post(this);
			return;
		}
		// 主线程：缓存并回调
		if (bitmap != null)
			owner.cache.put(path, new SoftReference<Bitmap>(bitmap));
		if (callback != null)
			callback.onImageLoaded(view, bitmap, path);
	}
}
