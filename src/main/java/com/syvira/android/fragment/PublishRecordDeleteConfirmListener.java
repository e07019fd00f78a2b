/*
 * Confirms the delete-route dialog: it sends a delete-route request through the publish-record
 * fragment's data loader, reached through the title-bar listener, then closes the dialog.
 */
package com.syvira.android.fragment;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class PublishRecordDeleteConfirmListener implements DialogInterface.OnClickListener {
	final PublishRecordTitleBarListener parent;
	
	PublishRecordDeleteConfirmListener(PublishRecordTitleBarListener p) {
		parent = p;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.dataLoader.send(ApiRequests.deleteRouteRequest("0"));
		dialog.dismiss();
	}
}
