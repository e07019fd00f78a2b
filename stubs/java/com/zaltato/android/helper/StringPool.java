// 替身:广告 SDK 缺失的 StringPool 类,隐藏字符串解码器;不解码,原样返回文本参数
package com.zaltato.android.helper;

public class StringPool {

	public static String decodeText(String text, int index) {
		return text;
	}
}
