/*
 * Confirm handler for the car type dialog: it trims the last comma from selectedCarTypes and puts
 * the result on carTypeButton.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class CarTypeConfirmListener implements DialogInterface.OnClickListener {

	final SearchCarActivity activity;

	CarTypeConfirmListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// drop the trailing separator
		if (activity.selectedCarTypes.length() > 0) {
			// For example "A,B," becomes "A,B"; an empty buffer gives a blank label.
			activity.selectedCarTypes.deleteCharAt(activity.selectedCarTypes.length() - 1);
		}
		activity.carTypeButton.setText(activity.selectedCarTypes.toString());
	}
}
