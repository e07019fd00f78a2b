/*
 * Puts a city chosen in the picker into the search form's origin field and stores its code for the
 * next search; the street address is not used.
 */
package com.syvira.android.fragment;

import com.syvira.android.view.AddressSelectListener;

class OriginSelectListener implements AddressSelectListener {
	final SearchCarFragment fragment;
	
	OriginSelectListener(SearchCarFragment f) {
		fragment = f;
	}

	@Override
	public void onAddressSelected(String code, String city, String address) {
		fragment.sfdTextView.setText(city);
		fragment.sfdCode = code;
	}
	
}
