/*
 * A single writer thread makes the connection and performs every write, so connecting and messages
 * happen in send order. Each connection starts a thread running BaseServiceReadTask with that
 * socket. dispatch posts each event to handler as a what 2 message, and deliver fans it out. A
 * failed connect or write drops the current message and leaves out null, so the next send connects
 * again.
 */
package com.syvira.android.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.syvira.android.utils.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 与服务器的长连接：一行一个JSON。
 * ApiClient 的请求（本地广播 msg）和找货页 Messenger 的请求（what 3）写给服务器；
 * 服务器的回复和推送经 MessageParser 解析后以 com.syvira.android.reciver 广播，并以 what 2 发给 Messenger 客户端。
 * 连接状态以 cmd -99 通知：0 已连接，-101 连接失败，-100 连接断开。
 */
public class BaseService extends Service {
	static final String TAG = "BaseService";
	final BaseServiceHandler handler = new BaseServiceHandler(this);
	private final Messenger messenger = new Messenger(handler);
	//找货页等 Messenger 客户端
	final ArrayList<Messenger> clients = new ArrayList<Messenger>();
	//写连接的单线程
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private final BaseServiceRequestReceiver requestReceiver = new BaseServiceRequestReceiver(this);
	/**
	 * Volatile because close() can run on the main thread from onDestroy while connect() assigns
	 * the field on the writer thread.
	 */
	volatile Socket socket;
	/**
	 * Set by connect and cleared by close. Null means not connected, which makes the next write
	 * reconnect.
	 */
	private OutputStream out;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		// 与 ApiClient.send 设置的 action 相同
		filter.addAction("");
		LocalBroadcastManager.getInstance(this).registerReceiver(requestReceiver, filter);
		// 启动即连接
		writer.execute(new BaseServiceWriteTask(this, null));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(requestReceiver);
		// shutdownNow runs before close so queued write tasks are dropped, instead of finding out
		// null and opening a new connection.
		writer.shutdownNow();
		close();
		super.onDestroy();
	}

	//发送一条请求
	void send(String msg) {
		if (msg != null) {
			// Queued on the single writer thread, so messages leave in send order and never
			// interleave on the stream.
			writer.execute(new BaseServiceWriteTask(this, msg));
		}
	}

	//在写线程中调用：未连接时先连接，msg 为 null 时只连接
	void write(String msg) {
		// If connect fails, msg is dropped, not retried; connect has already reported -101.
		if (out == null && !connect()) {
			return;
		}
		if (msg == null) {
			return;
		}
		try {
			out.write((msg + "\n").getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			// A failed write closes the socket and loses the message. The next send reconnects
			// because out is now null.
			close();
			dispatchState(-100, "网络连接已断开");
		}
	}

	private boolean connect() {
		try {
			Socket s = new Socket();
			// Uses a 10000 ms connect timeout, so the writer thread can block for up to that long.
			s.connect(new InetSocketAddress(Constants.serverHost(), Constants.SERVER_PORT), 10000);
			socket = s;
			out = s.getOutputStream();
			// Starts one reader thread per connection, bound to the local s rather than the field.
			new Thread(new BaseServiceReadTask(this, s), TAG).start();
			dispatchState(0, "已连接服务器");
			return true;
		} catch (IOException e) {
			Log.e(TAG, "connect", e);
			dispatchState(-101, "网络连接失败，请检查网络");
			return false;
		}
	}

	synchronized void close() {
		out = null;
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}

	void dispatchState(int code, String message) {
		Bundle bundle = new Bundle();
		bundle.putInt("cmd", -99);
		bundle.putInt("code", code);
		bundle.putString("message", message);
		// An empty data bundle, so receivers that read data get a bundle rather than null.
		bundle.putBundle("data", new Bundle());
		dispatch(bundle);
	}

	//交给主线程：广播给 ApiClient，并发给 Messenger 客户端
	void dispatch(Bundle bundle) {
		handler.sendMessage(handler.obtainMessage(2, bundle));
	}

	//在主线程中调用
	void deliver(Bundle bundle) {
		Intent intent = new Intent("com.syvira.android.reciver");
		intent.putExtras(bundle);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		// Walks the list backwards so remove(i) does not skip the client after a removed one.
		for (int i = clients.size() - 1; i >= 0; i--) {
			Message m = Message.obtain(null, 2);
			m.setData(bundle);
			try {
				clients.get(i).send(m);
			} catch (RemoteException e) {
				// A RemoteException means the client's process is gone, so the client is dropped
				// from the list.
				clients.remove(i);
			}
		}
	}
}
