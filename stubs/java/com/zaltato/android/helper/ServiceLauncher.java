// 替身:广告 SDK 缺失的 ServiceLauncher 类,启动 SDK 后台服务;替身不启动任何东西、不联网
package com.zaltato.android.helper;

import android.content.Context;

public class ServiceLauncher {

	private static final ServiceLauncher instance = new ServiceLauncher();

	public static ServiceLauncher getInstance(Context context, int type, String key, int channel) {
		return instance;
	}

	public void configure(Object listener, boolean flag1, boolean flag2) {
	}

	public void startService() {
	}
}
