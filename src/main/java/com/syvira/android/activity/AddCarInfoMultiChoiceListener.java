package com.syvira.android.activity;

import android.content.DialogInterface;

class AddCarInfoMultiChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {

	private final String[] options;
	final AddCarInfoActivity activity;

	AddCarInfoMultiChoiceListener(AddCarInfoActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Ticked options are appended with a trailing comma, which AddCarInfoClearListener strips;
		// unticking appends nothing.
		if (isChecked) {
			activity.chosenItems.append(options[which] + ",");
		}
	}
}
