/*
 * Wraps org.json lookups so that a null object, a missing key or an explicit JSON null gives the
 * caller's default instead of "null" text or an exception.
 */
package com.syvira.android.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSON 读取工具：取不到值时返回默认值，不抛出异常
 */
public class JsonUtil {

	//取字符串，缺失或为null时返回空串，数字转为文本
	public static String getString(JSONObject object, String key) {
		return getString(object, key, "");
	}

	public static String getString(JSONObject object, String key, String defaultValue) {
		if (object == null || !object.has(key) || object.isNull(key)) {
			return defaultValue;
		}
		return object.optString(key, defaultValue);
	}

	//取整数，缺失或无法转换时返回默认值
	public static int getInt(JSONObject object, String key, int defaultValue) {
		if (object == null || !object.has(key) || object.isNull(key)) {
			return defaultValue;
		}
		// optInt also converts numeric strings, so "12" gives 12 and "abc" gives the default.
		return object.optInt(key, defaultValue);
	}

	//取数组，缺失时返回null
	public static JSONArray getJSONArray(JSONObject object, String key) {
		return object == null ? null : object.optJSONArray(key);
	}

	//请求参数转为JSON对象
	public static JSONObject toJson(Map data) {
		return new JSONObject(data);
	}
}
