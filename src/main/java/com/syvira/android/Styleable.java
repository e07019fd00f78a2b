package com.syvira.android;

/**
 * 自定义控件属性数组，转交aapt生成的R.styleable（下标顺序见res/values/attrs.xml）
 */
public final class Styleable {
	// CustomBar
	public static final int[] custom_bar = R.styleable.custom_bar;
	// CustomItem
	public static final int[] custom = R.styleable.custom;
}
