package com.syvira.android.activity;

import android.widget.CompoundButton;

import com.syvira.android.R;

/**
 * The submit button can be pressed only while the declaration is ticked.
 */
class DeclareCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	DeclareCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.findViewById(R.id.register_submit_b).setEnabled(isChecked);
	}
}
