/*
 * Dialog button listener whose only action is to dismiss the dialog it belongs to, leaving the
 * activity open.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class CityDriverDismissListener implements DialogInterface.OnClickListener {
	final CityDriverActivity activity;

	CityDriverDismissListener(final CityDriverActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
