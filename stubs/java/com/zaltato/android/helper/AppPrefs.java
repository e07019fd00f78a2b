// 替身:广告 SDK 缺失的 AppPrefs 类,解码与下载/快捷方式工具;不解码、不联网、不建快捷方式
package com.zaltato.android.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public class AppPrefs {

	public static String decrypt(String text) {
		return text;
	}

	// 替身无网络
	public static boolean isNetworkConnected(Context context) {
		return false;
	}

	public static void startServiceWithPath(Context context, String id, int mode, Class target) {
	}

	public static void sendDownloadBroadcast(Bitmap icon, String label, String pkg, Intent launch, Context context) {
	}
}
