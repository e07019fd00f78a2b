/*
 * Dialog button handler that only dismisses the dialog. onClick never uses the stored activity.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

/** 自定义的车长对话框监器 */
class AllocationDialogDismissListener implements DialogInterface.OnClickListener {
	 AllocationDialogDismissListener(AllocationActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final AllocationActivity activity;
}
