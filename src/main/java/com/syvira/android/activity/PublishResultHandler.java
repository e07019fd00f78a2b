/*
 * Handler for the publish goods screen: message 1 hides the progress indicator's content, and any
 * other message code is ignored.
 */
package com.syvira.android.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PublishResultHandler extends Handler {

	PublishResultHandler(PublishGoodsActivity a) {
		activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressIndicator.setContentVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	final PublishGoodsActivity activity;
}
