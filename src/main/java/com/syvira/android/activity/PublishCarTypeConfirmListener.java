/*
 * Confirm handler for the publish screen's car type dialog: it trims the last comma from
 * selectedCarTypes and shows the result on cargoTypeButton.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class PublishCarTypeConfirmListener implements DialogInterface.OnClickListener {

	final PublishGoodsActivity activity;

	PublishCarTypeConfirmListener(PublishGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// drop the trailing separator
		if (activity.selectedCarTypes.length() > 0) {
			// For example "A,B," becomes "A,B"; if nothing was ticked, the label is blank.
			activity.selectedCarTypes.deleteCharAt(activity.selectedCarTypes.length() - 1);
		}
		activity.cargoTypeButton.setText(activity.selectedCarTypes.toString());
	}
}
