package com.syvira.android.activity;

import android.content.DialogInterface;

class PublishCarTypeChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {

	private final String[] options;
	final PublishGoodsActivity activity;

	PublishCarTypeChoiceListener(PublishGoodsActivity activity, String[] options) {
		this.activity = activity;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Each ticked option is appended with a trailing comma, which the confirm listener strips;
		// unticking takes the option out again.
		if (isChecked) {
			activity.selectedCarTypes.append(options[which] + ",");
		} else {
			int at = activity.selectedCarTypes.indexOf(options[which] + ",");
			activity.selectedCarTypes.delete(at, at + options[which].length() + 1);
		}
	}
}
