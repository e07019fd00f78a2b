package com.syvira.android.activity;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog and sends no request.
 */
class CityDriverDismissListener implements DialogInterface.OnClickListener {
	final CityDriverActivity activity;

	CityDriverDismissListener(final CityDriverActivity paramCityDirverActivity) {
		this.activity = paramCityDirverActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
