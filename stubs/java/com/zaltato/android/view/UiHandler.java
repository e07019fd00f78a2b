// 替身:广告 SDK 缺失的 UiHandler 类,主线程上的 Handler(PageHandler 的父类)
package com.zaltato.android.view;

import android.os.Handler;
import android.os.Looper;

class UiHandler extends Handler {

	UiHandler() {
		super(Looper.getMainLooper());
	}
}
