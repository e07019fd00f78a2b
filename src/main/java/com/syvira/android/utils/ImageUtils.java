/*
 * Helpers for camera photos on external storage: a folder to keep them in, a media-scan broadcast
 * after a capture, and deletion when a capture is cancelled. It also holds downsampled decoding,
 * which BitmapLoadTask and PhotoStore share.
 */
package com.syvira.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 拍照签收图片的存放与读取
 */
public class ImageUtils {

	/**
	 * 拍照图片目录
	 */
	public static File getPhotoDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "syvira/photo");
		dir.mkdirs();
		return dir;
	}

	/**
	 * 拍照完成后通知媒体库收录
	 */
	public static void handleCapturedPhoto(Activity activity, String path) {
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(new File(path))));
	}

	/**
	 * 取消拍照时删除预留的文件
	 */
	public static void deletePhoto(String path) {
		if (path != null)
			new File(path).delete();
	}

	public static Bitmap loadBitmap(String path) {
		return decodeSampled(path, 1000);
	}

	/**
	 * 按2的倍数缩小，使长边不超过maxSide
	 */
	static Bitmap decodeSampled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Worked example: a 4000x3000 image with maxSide 1000 gets sample 4, since 4000/4 = 1000
		// is not above 1000, and decodes near 1000x750. If the bounds pass failed, outWidth is -1
		// and sample stays 1.
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSide)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
