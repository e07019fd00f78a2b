// 替身:广告 SDK 缺失的 ResourceText 类,隐藏字符串解码器;不解码,原样返回文本参数
package com.zaltato.android.download;

public class ResourceText {

	public static String decodeString(int index, String text) {
		return text;
	}
}
