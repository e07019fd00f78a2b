/*
 * Dialog button handler that turns the comma-terminated chosenItems text into the car type button
 * label.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class AddCarInfoClearListener implements DialogInterface.OnClickListener {

	final AddCarInfoActivity activity;

	AddCarInfoClearListener(AddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// drop the trailing separator
		if (activity.chosenItems.length() > 0) {
			// For example "A,B," becomes "A,B"; an empty buffer is left as it is and gives a blank
			// label.
			activity.chosenItems.deleteCharAt(activity.chosenItems.length() - 1);
		}
		activity.carTypeButton.setText(activity.chosenItems.toString());
	}
}
