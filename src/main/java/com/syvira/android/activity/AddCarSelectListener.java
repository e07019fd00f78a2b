package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class AddCarSelectListener implements AddressSelectListener {

	AddCarSelectListener(AddCarInfoActivity a) {
		activity = a;
	}

	@Override
	public void onAddressSelected(String provinceCode, String city, String province) {
		activity.startPoint = provinceCode;
		activity.startPointButton.setText(city);
	}

	final AddCarInfoActivity activity;
}
