package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class DestPickListener implements AddressSelectListener {

	final SetLineActivity activity;

	DestPickListener(SetLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String city, String address) {
		// The label is found inside destLayout by setline_mdd_tv on every selection.
		TextView textView = (TextView) activity.destLayout
				.findViewById(R.id.setline_mdd_tv);
		textView.setText(city);
		// The code argument is kept as destCode; the city argument is only displayed.
		activity.destCode = code;
	}
}
