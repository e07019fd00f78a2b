/*
 * Runs on the find-goods fragment's handler thread, turning service replies (what 2) into onResult
 * calls and what -1999 into a list refresh.
 */
package com.syvira.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class FindGoodsHandler extends Handler {
	final FindGoodsFragment fragment;
	
	FindGoodsHandler(FindGoodsFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// The reply bundle nests cmd, code, message and a data bundle; a missing int key reads as
		// 0.
		case 2:
		{
			Bundle bd = msg.getData();
			int cmd = bd.getInt("cmd");
			int code = bd.getInt("code");
			String message = bd.getString("message");
			Bundle data = bd.getBundle("data");
			fragment.onResult(cmd, code, message, data);
		}
		break;
			
		case -1999:
			fragment.adapter.notifyDataSetChanged();
			break;
		}
	}
}
