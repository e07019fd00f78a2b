/*
 * Dialog button handler that closes the cargo car type dialog, leaving selectedCarTypes and the
 * cargoTypeButton label as they were.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class PublishCarTypeCancelListener implements
		DialogInterface.OnClickListener {

	final PublishGoodsActivity activity;

	PublishCarTypeCancelListener(PublishGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
