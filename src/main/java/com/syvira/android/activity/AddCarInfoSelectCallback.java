package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class AddCarInfoSelectCallback implements AddressSelectListener {

	final AddCarInfoActivity activity;

	AddCarInfoSelectCallback(AddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The name argument becomes the destination, and the code argument becomes the button
		// label.
		activity.destination = name;
		activity.destinationButton.setText(code);
	}
}
