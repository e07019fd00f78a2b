/*
 * Confirm handler for the personal info dialog that sends the update request built from the
 * parameter map captured when the dialog was created.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

import java.util.Map;

class PersonSubmitListener implements DialogInterface.OnClickListener {

	PersonSubmitListener(PersonActivity a, Map m) {
		activity = a;
		params = m;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.apiClient.send(ApiRequests.updatePerson(params));
	}

	final PersonActivity activity;
	private final Map params;
}
