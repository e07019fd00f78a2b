/*
 * Puts a city chosen in the picker into the search form's destination field and keeps its code for
 * the next search; the street address is not used.
 */
package com.syvira.android.fragment;

import com.syvira.android.view.AddressSelectListener;

class DestinationSelectListener implements AddressSelectListener {
	final SearchCarFragment fragment;
	
	DestinationSelectListener(SearchCarFragment f) {
		fragment = f;
	}
	
	@Override
	public void onAddressSelected(String code, String city, String address) {
		fragment.mddTextView.setText(city);
		fragment.mddCode = code;
	}
}
