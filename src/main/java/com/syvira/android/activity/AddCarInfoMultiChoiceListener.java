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
		// unticking takes the option out again.
		if (isChecked) {
			activity.chosenItems.append(options[which] + ",");
		} else {
			int at = activity.chosenItems.indexOf(options[which] + ",");
			activity.chosenItems.delete(at, at + options[which].length() + 1);
		}
	}
}
