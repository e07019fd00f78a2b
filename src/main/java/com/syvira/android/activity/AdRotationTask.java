/*
 * Timer task that steps through the detail activity's ad list, posting one entry per run to its
 * handler as message code 11.
 */
package com.syvira.android.activity;

import android.os.Message;

import java.util.TimerTask;

class AdRotationTask extends TimerTask {
	final DetailActivity activity;

	AdRotationTask(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once the index passes the end it resets to 0 without posting, so that tick shows
		// nothing; e.g. with 3 ads, runs post 0, 1, 2, then skip, then post 0 again.
		if (this.activity.adIndex >= this.activity.adList.size()) {
			this.activity.adIndex = 0;
		} else {
			Message message = new Message();
			message.what = 11;
			message.obj = this.activity.adList.get(this.activity.adIndex);
			++this.activity.adIndex;
			this.activity.handler.sendMessage(message);
		}
	}
}
