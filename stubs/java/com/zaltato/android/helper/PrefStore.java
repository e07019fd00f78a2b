// 替身:广告 SDK 缺失的 PrefStore 类,读取"建快捷方式"开关;替身总是关
package com.zaltato.android.helper;

import android.content.Context;

public class PrefStore {

	public static boolean readEnabledFlag(Context context) {
		return false;
	}
}
