/*
 * Dialog button handler for the allocation screen that only dismisses its dialog, leaving every
 * form value unchanged.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class NeedAllocationDismissListener implements DialogInterface.OnClickListener {

	NeedAllocationDismissListener(NeedAllocationActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final NeedAllocationActivity activity;
}
