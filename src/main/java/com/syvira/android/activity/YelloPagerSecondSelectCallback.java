package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class YelloPagerSecondSelectCallback implements AddressSelectListener {

	final YelloPagerActivity activity;

	YelloPagerSecondSelectCallback(YelloPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The three arguments fill endCode, endSelected and startSelected in that order; only code
		// is displayed.
		activity.endCode = name;
		activity.endSelected = code;
		activity.startSelected = path;
		activity.endText.setText(code);
	}
}
