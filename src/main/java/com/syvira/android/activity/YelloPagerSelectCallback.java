package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class YelloPagerSelectCallback implements AddressSelectListener {

	final YelloPagerActivity activity;

	YelloPagerSelectCallback(YelloPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The three arguments fill startCode, endCity and startCity in that order; only code is
		// displayed.
		activity.startCode = name;
		activity.endCity = code;
		activity.startCity = path;
		activity.startText.setText(code);
	}
}
