/*
 * Confirm button of the invitation-code dialog: sends a submit-invitation request, built from the
 * parameter map given at construction, through the activity's request manager.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

import java.util.Map;

class InvitationConfirmListener implements DialogInterface.OnClickListener {
	final InvitionCodeActivity activity;
	private final Map params;

	InvitationConfirmListener(InvitionCodeActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.requestManager.send(ApiRequests.submitInvitation(this.params));
	}
}
