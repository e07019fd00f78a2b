package com.syvira.android.activity;

import android.os.Handler;
import android.os.Message;

class PublishResultHandler extends Handler {

	PublishResultHandler(PublishGoodsActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressIndicator.setContentVisibility(8);
			break;
		default:
			break;
		}
	}

	final PublishGoodsActivity activity;
}
