/*
 * Closes the dialog it is attached to and does nothing else. The activity reference is kept but
 * never read here.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

/** 选择车型精确时Dismiss按钮监听器 */
class AllocationDismissListener implements DialogInterface.OnClickListener {
	AllocationDismissListener(AllocationActivity activity) {
		this.activity=activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	final AllocationActivity activity;
}
