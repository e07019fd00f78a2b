/*
 * Reads the comma-terminated list that the multi-choice listener builds up in the shared
 * selectedTypes buffer.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

/** 选择车型确定按钮监听器, 显示已选车型(去掉末尾逗号), 未选时显示不限, 并清空提示信息 */
class AllocationClearListener implements DialogInterface.OnClickListener {
	AllocationClearListener(AllocationActivity activity) {
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (activity.selectedTypes.length() == 0)
			activity.carTypeView.setText("不限");
		else {
			// Drops the trailing comma left by the last append, so "a,b," becomes "a,b". The
			// buffer itself is shortened, not a copy of it.
			activity.selectedTypes.deleteCharAt(activity.selectedTypes.length() - 1);
			activity.carTypeView.setText(activity.selectedTypes.toString());
		}
		activity.carTypeHint.setText(null);
	}

	final AllocationActivity activity;
}
