/*
 * A single static value, so every screen sees the same selection.
 */
package com.syvira.android.utils;

/**
 * 相册当前选中位置，-1为未选
 */
public class SelectionState {
	public static int selectedPosition = -1;
}
