/*
 * Null-tolerant string helpers: trimOrEmpty delegates to trimOrDefault with an empty default, and
 * isEmpty treats null and zero-length strings alike.
 */
package com.syvira.android.utils;

import android.text.TextUtils;

/**
 * Java 字符串处理
 * 
 */
public class StringUtils {

	/**
	 * 字符串trim，若为null则返回空串，不为null则返回去掉空格的字符串
	 */
	public static String trimOrEmpty(String str) {
		return trimOrDefault(str, "");
	}

	/**
	 * 字符串trim，若为null则返回默认值，不为null则返回去掉空格的字符串
	 */
	public static String trimOrDefault(String str, String defaultValue) {
		return str != null ? str.trim() : defaultValue;
	}
	
	public static Boolean isEmpty(String str){
		// Returns a boxed Boolean; whitespace-only input such as " " counts as not empty, since no
		// trimming happens here.
		return str == null || TextUtils.isEmpty(str) ? true:false;
	}
	
}
