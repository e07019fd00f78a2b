// 替身:广告 SDK 缺失的 BitmapCache 类(不是 com.syvira 的 BitmapCache),本地图片文件工具;不下载、不解包
package com.zaltato.android.helper;

import java.io.File;

import android.content.Context;
import android.os.Environment;

public class BitmapCache {

	public static String getAppPath(String fileName) {
		return fileName;
	}

	public static boolean downloadThumbnailBitmap(String url, String path, Context context) {
		return false;
	}

	public static boolean downloadScaledBitmap(String url, String path, Context context) {
		return false;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static void extractAssetsArchive(Context context) {
	}
}
