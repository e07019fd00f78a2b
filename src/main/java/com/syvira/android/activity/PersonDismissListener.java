/*
 * Dialog button handler for the personal info screen that only dismisses its dialog and changes no
 * form state.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class PersonDismissListener implements DialogInterface.OnClickListener {

	PersonDismissListener(PersonActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final PersonActivity activity;
}
