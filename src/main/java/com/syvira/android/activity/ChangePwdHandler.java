/*
 * Turns result messages from the password change into user feedback: what 1 shows a success toast
 * and closes the activity, what 2 toasts msg.obj, and other codes are ignored.
 */
package com.syvira.android.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChangePwdHandler extends Handler {
	final ChangepwdActivity activity;

	ChangePwdHandler(ChangepwdActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 1:
			Toast.makeText(this.activity.getBaseContext(), "密码修改成功!", Toast.LENGTH_SHORT)
					.show();
			this.activity.finish();
			return;
		// Case 2 falls out of the switch into the toast below.
		case 2:
		}
		// Only case 2 gets here, because default and case 1 both return; msg.obj must be a String
		// or the cast throws.
		Toast.makeText(this.activity.getBaseContext(), (String) msg.obj, Toast.LENGTH_SHORT)
				.show();
	}
}
