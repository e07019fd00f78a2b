// 替身:广告 SDK 缺失的 ImageNames 类,SDK 图片文件名;真名是隐藏的,替身留空
package com.zaltato.android.view;

class ImageNames {

	static String shortcutIconFile = "";
}
