/*
 * Closes the delete-route confirmation dialog without sending any request.
 */
package com.syvira.android.fragment;

import android.content.DialogInterface;

class PublishRecordCancelListener implements DialogInterface.OnClickListener {
	final PublishRecordTitleBarListener parent;
	
	PublishRecordCancelListener(PublishRecordTitleBarListener p) {
		parent = p;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
