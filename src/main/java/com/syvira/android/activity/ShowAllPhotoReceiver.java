/*
 * Broadcast receiver that refreshes the ShowAllPhoto grid: each broadcast it gets makes the
 * activity's adapter re-bind its items.
 */
package com.syvira.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShowAllPhotoReceiver extends BroadcastReceiver {

	final ShowAllPhoto activity;

	ShowAllPhotoReceiver(ShowAllPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
	}
}
