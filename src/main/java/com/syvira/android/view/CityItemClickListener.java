/*
 * Handles a tap in the city picker grid: it looks up the tapped name's code, queries that code's
 * children, and either descends into them or, when there are none or the level limit applies,
 * reports the selection and closes the dialog. It changes the picker's clickCount, currentCode,
 * currentItems and topLevelName directly.
 */
package com.syvira.android.view;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedHashMap;

/**
 * ClassName: CityItemClickListener 
 * @Description: City项目点击监听
 */

class CityItemClickListener implements AdapterView.OnItemClickListener {
	private final CityPicker picker;
	private final int level;
	
	CityItemClickListener(CityPicker picker, int level) {
		this.picker = picker;
		this.level = level;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		picker.clickCount++;
		picker.searchEdit.setText("");
		// Grid items are the keys of currentItems, so this lookup works for both browse and search
		// results.
		String key = (String) parent.getAdapter().getItem(position);
		Log.i("CityPicker", key);
		String code = (String) picker.currentItems.get(key);

		LinkedHashMap subLevelMap = picker.queryChildren(code);

		boolean skip = false;
		// level: 1代表选中省级即结束,2代表选中地级市即结束,其他值可选到县级
		if (level == 2) {
			// The code must be at least six characters. With level 2, a code ending in "00" but
			// not "0000" stops here, while a "0000" code still descends; with level 1 any "0000"
			// code stops.
			if (code.substring(4, 6).equals("00")
					&& !code.substring(2, 6).equals("0000"))
				skip = true;
		} else if (level == 1) {
			if (code.substring(2, 6).equals("0000"))
				skip = true;
		}

		/* 如果有下级菜单就进入下级菜单，这个地方用于保证该行政区下有下级菜单才能点击 */
		if (subLevelMap.size() > 0 && picker.currentCode != code && !skip) {
			/* 如果有下级菜单点击后进入下级菜单 */
			picker.currentCode = code;
			picker.currentItems = new LinkedHashMap<String, String>();
			// 第一次点击时记录最上层名称
			
			if (picker.clickCount == 1)
				picker.topLevelName = key;

			// The tapped item goes first, so the new grid also lists the parent; tapping it again
			// yields the same code object as currentCode and takes the select branch.
			picker.currentItems.put(key, code);
			picker.currentItems.putAll(subLevelMap);
			picker.gridView.setNumColumns(3);
			picker.refreshGrid();
		} else {
			/* 如果没有下级菜单了，表示选择结束，此处回调selected方法 */
			picker.clickCount = 0;
			if (picker.listener != null) {
				picker.listener.onAddressSelected(code, key, picker.topLevelName);
			}
			/* 选择结束后关闭窗口 */
			picker.dialog.dismiss();
		}
	}
}
