/*
 * Records the origin picked in the mileage price screen: the province code, city and province go
 * into the from-fields, and the city name is shown on the source button.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class SourceCityPickListener implements AddressSelectListener {

	SourceCityPickListener(MileagePriceActivity a) {
		activity = a;
	}

	@Override
	public void onAddressSelected(String provinceCode, String city, String province) {
		activity.selectedFromProvince = provinceCode;
		activity.fromCity = city;
		activity.fromProvince = province;
		activity.sourceButton.setText(city);
	}

	final MileagePriceActivity activity;
}
