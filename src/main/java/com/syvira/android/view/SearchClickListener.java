/*
 * Search button of the city picker: non-empty text other than the single characters 市 or 县
 * replaces the grid with search matches in one column; anything else only shows a toast.
 */
package com.syvira.android.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements View.OnClickListener {
	
	private final CityPicker picker;

	SearchClickListener(CityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		String condition = picker.searchEdit.getText().toString();
		if (!TextUtils.isEmpty(condition) && !"市".equals(condition)
				&& !"县".equals(condition)) {
			// One column fits the longer parent-child labels that searchCities returns.
			picker.gridView.setNumColumns(1);
			picker.currentItems = picker.searchCities(condition);
			picker.refreshGrid();
		} else
			Toast.makeText(picker.context, "查询条件不能为市县或为空", Toast.LENGTH_SHORT)
					.show();
	}
}
