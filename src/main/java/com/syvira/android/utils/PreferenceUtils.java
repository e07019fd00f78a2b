/*
 * Gives every caller the same private SharedPreferences file; each getEditor call returns a new
 * editor whose changes must be committed or applied to take effect.
 */
package com.syvira.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（文件 com.syvira.sp）
 */
public class PreferenceUtils {
	public static final String NAME = "com.syvira.sp";

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		return getPreferences(context).edit();
	}
}
