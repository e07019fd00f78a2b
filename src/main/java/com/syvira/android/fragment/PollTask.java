package com.syvira.android.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Timer tick that sends one record to the handler.
 */
class PollTask extends TimerTask {
	final PublishRecordFragment fragment;
	
	PollTask(PublishRecordFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		// Shows the records one by one, starting over after the last one. The list is read once,
		// since the main thread may replace it (with null when a reply carries none) meanwhile.
		ArrayList records = fragment.pendingRecords;
		if (records == null || fragment.pollCount >= records.size()) {
			fragment.pollCount = 0;
		} else {
			Message msg = new Message();
			msg.what = 11;
			msg.obj = records.get(fragment.pollCount);
			fragment.pollCount ++;
			// The handler runs the UI update, because this runs on the timer thread.
			fragment.handler.sendMessage(msg);
		}
	}

}
