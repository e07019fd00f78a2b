/*
 * Broadcast receiver that refreshes the album grid: each broadcast it gets makes the owning
 * AlbumActivity's gridAdapter re-bind its items.
 */
package com.syvira.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumReceiver extends BroadcastReceiver {
	final AlbumActivity activity;

	AlbumReceiver(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.gridAdapter.notifyDataSetChanged();
	}
}
