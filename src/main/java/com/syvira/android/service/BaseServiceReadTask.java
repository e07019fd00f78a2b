/*
 * Runs on its own thread for one socket. It reads newline-delimited UTF-8 text, turns each line
 * into a Bundle and hands it to the service, until the stream ends or fails.
 */
package com.syvira.android.service;

import android.os.Bundle;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * 读连接的每一行，解析后交给服务分发；连接断开时通知 -100
 */
class BaseServiceReadTask implements Runnable {
	final BaseService service;
	final Socket socket;

	BaseServiceReadTask(BaseService service, Socket socket) {
		this.service = service;
		this.socket = socket;
	}

	@Override
	public void run() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				Bundle bundle = new Bundle();
				try {
					MessageParser.parseResponse(line, bundle);
				} catch (Exception e) {
					Log.e(BaseService.TAG, "parse " + line, e);
					// A malformed line is logged and skipped, so one bad message does not end the
					// connection.
					continue;
				}
				service.dispatch(bundle);
			}
		} catch (IOException e) {
			Log.i(BaseService.TAG, "read " + e);
		}
		// 服务停止或写失败时已关闭连接，不再通知
		if (socket == service.socket) {
			// The socket comparison means only a task whose socket is still the service's current
			// one closes and reports -100; a task for a replaced socket exits quietly.
			service.close();
			service.dispatchState(-100, "网络连接已断开");
		}
	}
}
