/*
 * Receives an address pick for the add-car screen, storing the chosen code as the activity's start
 * point and showing the picked name on its start point button.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class AddCarSelectListener implements AddressSelectListener {

	AddCarSelectListener(AddCarInfoActivity a) {
		activity = a;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		activity.startPoint = code;
		activity.startPointButton.setText(name);
	}

	final AddCarInfoActivity activity;
}
