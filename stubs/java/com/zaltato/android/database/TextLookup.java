// 替身:广告 SDK 缺失的 TextLookup 类,隐藏字符串解码器;不解码,原样返回文本参数
package com.zaltato.android.database;

public class TextLookup {

	public static String decode(String text, int index) {
		return text;
	}
}
