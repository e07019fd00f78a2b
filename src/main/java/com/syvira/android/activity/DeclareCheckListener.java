package com.syvira.android.activity;

import android.widget.CompoundButton;

/**
 * Check changes have no effect; the handler does nothing with them.
 */
class DeclareCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	DeclareCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}
}
