package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class SearchOriginListener implements AddressSelectListener {

	final SearchActivity activity;

	SearchOriginListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The label sits inside originLayout, so it is looked up there on every selection.
		TextView textView = (TextView) activity.originLayout.findViewById(R.id.setline_sfd_tv);
		textView.setText(code);
		// The code argument is what gets displayed, and the name argument is kept as originCode.
		activity.originCode = name;
	}
}
