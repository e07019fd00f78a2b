/*
 * Address picker callback for the origin: stores the chosen code and city on the into activity and
 * shows the city on the origin button.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class IntoOriginPickListener implements AddressSelectListener {
	final IntoActivity activity;

	IntoOriginPickListener(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String city, String address) {
		this.activity.originCode = code;
		this.activity.originCity = city;
		this.activity.originButton.setText(city);
	}
}
