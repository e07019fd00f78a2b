/*
 * Address picker callback for the car search screen. It writes the chosen name into the origin
 * row's carsear_sfd_tv text view and keeps the code for the search.
 */
package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class CarSearchOriginListener implements AddressSelectListener {

	final SearchCarActivity activity;

	CarSearchOriginListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		TextView textView = (TextView) activity.originLayout
				.findViewById(R.id.carsear_sfd_tv);
		textView.setText(name);
		// The code is kept as originCode; the name is only displayed.
		activity.originCode = code;
	}
}
