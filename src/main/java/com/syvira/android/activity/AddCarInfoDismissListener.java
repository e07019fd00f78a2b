/*
 * Dialog button handler whose only effect is to close the dialog, leaving chosenItems and the
 * button label as they were.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class AddCarInfoDismissListener implements
		DialogInterface.OnClickListener {

	final AddCarInfoActivity activity;

	AddCarInfoDismissListener(AddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
