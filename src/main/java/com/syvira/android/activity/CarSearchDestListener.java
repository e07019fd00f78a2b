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
	public void onAddressSelected(String name, String code, String path) {
		// The label is found inside destLayout by carsear_mdd_tv on every selection.
		TextView textView = (TextView) activity.destLayout
				.findViewById(R.id.carsear_mdd_tv);
		textView.setText(code);
		// The name argument is kept as destCode; the code argument is only displayed.
		activity.destCode = name;
	}
}
