package com.syvira.android.activity;

import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.AddressSelectListener;

class SearchDestListener implements AddressSelectListener {

	final SearchActivity activity;

	SearchDestListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The label sits inside destLayout, so it is looked up there on every selection.
		TextView textView = (TextView) activity.destLayout.findViewById(R.id.setline_mdd_tv);
		textView.setText(name);
		// The name argument is what gets displayed, and the code argument is kept as destCode.
		activity.destCode = code;
	}
}
