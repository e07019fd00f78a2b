/*
 * Back button of the city picker: at the root level (code "0") it closes the dialog, otherwise it
 * moves up one level.
 */
package com.syvira.android.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final CityPicker picker;

	BackClickListener(CityPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(picker.currentCode))
			picker.dialog.dismiss();
		else
			picker.goBack();

	}
}
