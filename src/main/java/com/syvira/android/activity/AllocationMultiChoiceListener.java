package com.syvira.android.activity;

import android.content.DialogInterface;

class AllocationMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	AllocationMultiChoiceListener(AllocationActivity activity, String[] arr){
		this.activity=activity;
		this.arr=arr;
	};

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Each check is recorded followed by a comma, and an uncheck takes it out again. For
		// example, checking two items gives "a,b,".
		if (isChecked)
			activity.selectedTypes.append(arr[which] + ",");
		else {
			int at = activity.selectedTypes.indexOf(arr[which] + ",");
			activity.selectedTypes.delete(at, at + arr[which].length() + 1);
		}
	}
	private final String[] arr;
	final AllocationActivity activity;
}
