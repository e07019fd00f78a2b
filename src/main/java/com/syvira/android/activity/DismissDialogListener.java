/*
 * Dialog button listener for the invitation-code screen that only dismisses the dialog, leaving
 * the activity untouched.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final InvitionCodeActivity activity;

	DismissDialogListener(InvitionCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
