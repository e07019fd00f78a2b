package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class YelloPagerSelectCallback implements AddressSelectListener {

	final YelloPagerActivity activity;

	YelloPagerSelectCallback(YelloPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The three arguments fill startCode, endCity and startCity in that order; only name is
		// displayed.
		activity.startCode = code;
		activity.endCity = name;
		activity.startCity = topLevelName;
		activity.startText.setText(name);
	}
}
