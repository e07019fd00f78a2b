package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class AddCarInfoSelectCallback implements AddressSelectListener {

	final AddCarInfoActivity activity;

	AddCarInfoSelectCallback(AddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The code becomes the destination, and the name becomes the button label.
		activity.destination = code;
		activity.destinationButton.setText(name);
	}
}
