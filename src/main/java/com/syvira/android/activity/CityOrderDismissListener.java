package com.syvira.android.activity;

import android.content.DialogInterface;

class CityOrderDismissListener implements DialogInterface.OnClickListener {
	final CityOrderInfoActivity activity;

	CityOrderDismissListener(final CityOrderInfoActivity paramCancelOrderActivity) {
		this.activity = paramCancelOrderActivity;
	}

	/**
	 * Only dismisses the dialog and sends no request.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
