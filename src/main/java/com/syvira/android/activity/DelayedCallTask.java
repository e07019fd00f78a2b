/*
 * Runnable that places a phone call to the member screen's contactPhone.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.net.Uri;

class DelayedCallTask implements Runnable {

	DelayedCallTask(MemberActivity a) {
		activity = a;
	}

	//定时拨打该会员的电话
	@Override
	public void run() {
		// ACTION_CALL dials at once without showing the dialer, which needs the CALL_PHONE
		// permission.
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.contactPhone)));
	}

	final MemberActivity activity;
}
