/*
 * Shared settings; the server host can be overridden by a JVM system property, otherwise a
 * built-in default is returned.
 */
package com.syvira.android.utils;

/**
 * 公共常量
 */
public class Constants {
	//最多可选图片数
	public static int maxPhotoCount = 4;

	//服务器端口（长连接）
	public static final int SERVER_PORT = 8001;

	//服务器地址：系统属性 syvira.server，默认 203.0.113.10
	public static String serverHost() {
		return System.getProperty("syvira.server", "203.0.113.10");
	}
}
