package com.syvira.android.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChangePwdHandler extends Handler {
	final ChangepwdActivity activity;

	ChangePwdHandler(ChangepwdActivity paramChangePwdActivity) {
		this.activity = paramChangePwdActivity;
	}

	/**
	 * what 1 shows a success toast and closes the screen. what 2 shows obj, which must be a
	 * String. Any other value is ignored.
	 */
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 1:
			Toast.makeText(this.activity.getBaseContext(), "密码修改成功!", 0)
					.show();
			this.activity.finish();
			return;
		// Case 2 falls out of the switch into the toast below. A duration of 0 is LENGTH_SHORT.
		case 2:
		}
		Toast.makeText(this.activity.getBaseContext(), (String) paramMessage.obj, 0)
				.show();
	}
}
