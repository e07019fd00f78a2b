/*
 * Address picker callback for the car search screen. It shows the chosen name in the destination
 * row's carsear_mdd_tv text view and keeps the code for the search.
 */
package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class CarSearchDestListener implements AddressSelectListener {

	final SearchCarActivity activity;

	CarSearchDestListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		TextView textView = (TextView) activity.destLayout
				.findViewById(R.id.carsear_mdd_tv);
		textView.setText(name);
		// The code is kept as destCode; the name is only displayed.
		activity.destCode = code;
	}
}
