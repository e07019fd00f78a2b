/*
 * Broadcast receiver for the map screen that logs every received action and writes an info log for
 * two error actions.
 */
package com.syvira.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocationReceiver extends BroadcastReceiver {
	final MapActivity activity;

	public LocationReceiver(MapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d("MapActivity", "action: " + action);
		// The error code extra defaults to -1 when the broadcast carries none; any action other
		// than these two is only logged at debug level.
		if (action.equals("permission check error")) {
			Log.i("MapActivity", "权限错误" + intent.getIntExtra("error_code", -1));
		} else if (action.equals("network error")) {
			Log.i("MapActivity", "网络出错");
		}
	}
}
