/*
 * Bridges a broadcast to the service: the "msg" string extra of each received intent is passed
 * unchanged to BaseService.send.
 */
package com.syvira.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ApiClient.send 的本地广播：把 msg 交给服务写给服务器
 */
class BaseServiceRequestReceiver extends BroadcastReceiver {
	final BaseService service;

	BaseServiceRequestReceiver(BaseService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.send(intent.getStringExtra("msg"));
	}
}
