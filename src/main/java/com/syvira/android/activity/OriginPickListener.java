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
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The label is found inside originLayout by setline_sfd_tv on every selection.
		TextView textView = (TextView) activity.originLayout.findViewById(R.id.setline_sfd_tv);
		textView.setText(name);
		// The code argument is kept as originCode; the name argument is only displayed.
		activity.originCode = code;
	}
}
