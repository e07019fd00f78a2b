package com.syvira.android.activity;

import android.content.DialogInterface;

class AllocationMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	AllocationMultiChoiceListener(AllocationActivity activity, String[] arr){
		this.activity=activity;
		this.arr=arr;
	};

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Only checks are recorded, each followed by a comma. For example, checking two items
		// gives "a,b,".
		if (isChecked)
			activity.selectedTypes.append(arr[which] + ",");
	}
	private final String[] arr;
	final AllocationActivity activity;
}
