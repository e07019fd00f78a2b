/*
 * Calls notifyDataSetChanged on the owning PublishedGridAdapter for each message whose what is 1;
 * other codes are ignored before the default handling.
 */
package com.syvira.android.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler  extends Handler {
	final PublishedGridAdapter  owner;
	
	RefreshHandler(PublishedGridAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
