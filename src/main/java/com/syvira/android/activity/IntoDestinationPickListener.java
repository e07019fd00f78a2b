/*
 * Address picker callback for the destination: stores the chosen code and city on the into
 * activity and shows the city on its destination button.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class IntoDestinationPickListener implements AddressSelectListener {
	final IntoActivity activity;

	IntoDestinationPickListener(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String city, String address) {
		this.activity.destinationCode = code;
		this.activity.destinationCity = city;
		this.activity.destinationButton.setText(city);
	}
}
