package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class OriginPickListener implements AddressSelectListener {

	final SetLineActivity activity;

	OriginPickListener(SetLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The label is found inside originLayout by setline_sfd_tv on every selection.
		TextView textView = (TextView) activity.originLayout.findViewById(R.id.setline_sfd_tv);
		textView.setText(code);
		// The name argument is kept as originCode; the code argument is only displayed.
		activity.originCode = name;
	}
}
