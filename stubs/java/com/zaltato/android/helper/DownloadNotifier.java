// 替身:广告 SDK 缺失的 DownloadNotifier 类,下载通知轮询;替身什么也不做
package com.zaltato.android.helper;

import android.content.Context;

public class DownloadNotifier {

	public static void restartPolling(Context context, Class dataClass, Class targetClass) {
	}
}
