/*
 * Wraps one call to BaseService.write with a fixed message, so it can be queued as a Runnable.
 */
package com.syvira.android.service;

/**
 * 写线程中的一次发送（msg 为 null 时只连接）
 */
class BaseServiceWriteTask implements Runnable {
	final BaseService service;
	final String msg;

	BaseServiceWriteTask(BaseService service, String msg) {
		this.service = service;
		this.msg = msg;
	}

	@Override
	public void run() {
		service.write(msg);
	}
}
