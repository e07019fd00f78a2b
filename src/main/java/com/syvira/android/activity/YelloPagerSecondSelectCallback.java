package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class YelloPagerSecondSelectCallback implements AddressSelectListener {

	final YelloPagerActivity activity;

	YelloPagerSecondSelectCallback(YelloPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The three arguments fill endCode, endSelected and startSelected in that order; only name
		// is displayed.
		activity.endCode = code;
		activity.endSelected = name;
		activity.startSelected = topLevelName;
		activity.endText.setText(name);
	}
}
