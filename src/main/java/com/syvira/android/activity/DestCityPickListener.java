/*
 * Records the destination picked in the mileage price screen: the province code, city and province
 * go into the activity's to-fields, and the city name is shown on the destination button.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class DestCityPickListener implements AddressSelectListener {

	DestCityPickListener(MileagePriceActivity a) {
		activity = a;
	}

	@Override
	public void onAddressSelected(String provinceCode, String city, String province) {
		activity.selectedToProvince = provinceCode;
		activity.toCity = city;
		activity.toProvince = province;
		activity.destButton.setText(city);
	}

	final MileagePriceActivity activity;
}
