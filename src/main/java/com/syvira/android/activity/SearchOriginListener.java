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
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The label sits inside originLayout, so it is looked up there on every selection.
		TextView textView = (TextView) activity.originLayout.findViewById(R.id.setline_sfd_tv);
		textView.setText(name);
		// The name argument is what gets displayed, and the code argument is kept as originCode.
		activity.originCode = code;
	}
}
