package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class IntoDistrictPickListener implements AddressSelectListener {
	final IntoActivity activity;

	IntoDistrictPickListener(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String city, String address) {
		this.activity.destinationCode = code;
		this.activity.destinationCity = city;
		this.activity.destinationButton.setText(city);
	}
}
