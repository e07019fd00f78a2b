/*
 * Callback through which SelectImageAdapter reports a toggle change, passing the toggle, item
 * position, new checked state and the row's choose button.
 */
package com.syvira.android.adapter;

import android.widget.Button;
import android.widget.ToggleButton;

public interface OnItemCheckListener {
			/**
			 * 项目选中状态改变
			 * @param selectedOrNot true-选中 
			 * @param position 
			 */
			public void onItemChecked(ToggleButton view, int position, boolean selectedOrNot, Button chooseButton);
}
