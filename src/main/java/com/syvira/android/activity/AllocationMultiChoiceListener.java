package com.syvira.android.activity;

import android.content.DialogInterface;

class AllocationMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	AllocationMultiChoiceListener(AllocationActivity activity, String[] options){
		this.activity=activity;
		this.options=options;
	};

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Each check is recorded followed by a comma, and an uncheck takes it out again. For
		// example, checking two items gives "a,b,".
		if (isChecked)
			activity.selectedTypes.append(options[which] + ",");
		else {
			int at = activity.selectedTypes.indexOf(options[which] + ",");
			activity.selectedTypes.delete(at, at + options[which].length() + 1);
		}
	}
	private final String[] options;
	final AllocationActivity activity;
}
