/*
 * Runs on the main looper, so client registration, server messages and outgoing requests all reach
 * BaseService one at a time on the main thread.
 */
package com.syvira.android.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程消息：1 登记客户端（replyTo），3 客户端的请求（obj 为JSON文本），2 服务器来的消息（obj 为解析后的 Bundle）
 */
class BaseServiceHandler extends Handler {
	final BaseService service;

	BaseServiceHandler(BaseService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what code other than 1, 2 or 3 falls through with no effect.
		switch (msg.what) {
		case 1:
			service.clients.add(msg.replyTo);
			break;
		case 2:
			service.deliver((Bundle) msg.obj);
			break;
		case 3:
			service.send((String) msg.obj);
			break;
		}
	}
}
