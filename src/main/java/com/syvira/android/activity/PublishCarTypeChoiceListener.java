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
		// unticking appends nothing.
		if (isChecked) {
			activity.selectedCarTypes.append(options[which] + ",");
		}
	}
}
