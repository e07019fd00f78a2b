/*
 * Dialog button handler that closes the car type dialog and leaves selectedCarTypes and the button
 * label as they were.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class CarTypeCancelListener implements DialogInterface.OnClickListener {

	final SearchCarActivity activity;

	CarTypeCancelListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
