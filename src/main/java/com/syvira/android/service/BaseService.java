package com.syvira.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.syvira.android.utils.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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
	private static final String TAG = "BaseService";
	private final Handler handler = new ServiceHandler(this);
	private final Messenger messenger = new Messenger(handler);
	//找货页等 Messenger 客户端
	final ArrayList<Messenger> clients = new ArrayList<Messenger>();
	//写连接的单线程
	private final ExecutorService writer = Executors.newSingleThreadExecutor();
	private Socket socket;
	private OutputStream out;

	private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			send(intent.getStringExtra("msg"));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		// 与 ApiClient.send 设置的 action 相同
		filter.addAction("");
		LocalBroadcastManager.getInstance(this).registerReceiver(requestReceiver, filter);
		writer.execute(new Runnable() {
			@Override
			public void run() {
				connect();
			}
		});
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(requestReceiver);
		writer.shutdownNow();
		close();
		super.onDestroy();
	}

	//发送一条请求，未连接时先连接
	void send(final String msg) {
		if (msg == null) {
			return;
		}
		writer.execute(new Runnable() {
			@Override
			public void run() {
				if (out == null && !connect()) {
					return;
				}
				try {
					out.write((msg + "\n").getBytes("UTF-8"));
					out.flush();
				} catch (IOException e) {
					close();
					dispatchState(-100, "网络连接已断开");
				}
			}
		});
	}

	//在写线程中调用
	private boolean connect() {
		try {
			Socket s = new Socket();
			s.connect(new InetSocketAddress(Constants.serverHost(), Constants.SERVER_PORT), 10000);
			socket = s;
			out = s.getOutputStream();
			new Thread(new Runnable() {
				@Override
				public void run() {
					read(socket);
				}
			}, TAG).start();
			dispatchState(0, "已连接服务器");
			return true;
		} catch (IOException e) {
			Log.e(TAG, "connect", e);
			dispatchState(-101, "网络连接失败，请检查网络");
			return false;
		}
	}

	//读服务器的每一行
	private void read(Socket s) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				Bundle bundle = new Bundle();
				try {
					MessageParser.parseResponse(line, bundle);
				} catch (Exception e) {
					Log.e(TAG, "parse " + line, e);
					continue;
				}
				dispatch(bundle);
			}
		} catch (IOException e) {
			Log.i(TAG, "read " + e);
		}
		if (s == socket) {
			close();
			dispatchState(-100, "网络连接已断开");
		}
	}

	private synchronized void close() {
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

	private void dispatchState(int code, String message) {
		Bundle bundle = new Bundle();
		bundle.putInt("cmd", -99);
		bundle.putInt("code", code);
		bundle.putString("message", message);
		bundle.putBundle("data", new Bundle());
		dispatch(bundle);
	}

	//广播给 ApiClient，并交给 Messenger 客户端
	void dispatch(final Bundle bundle) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent("com.syvira.android.reciver");
				intent.putExtras(bundle);
				LocalBroadcastManager.getInstance(BaseService.this).sendBroadcast(intent);
				for (int i = clients.size() - 1; i >= 0; i--) {
					Message m = Message.obtain(null, 2);
					m.setData(bundle);
					try {
						clients.get(i).send(m);
					} catch (RemoteException e) {
						clients.remove(i);
					}
				}
			}
		});
	}

	static class ServiceHandler extends Handler {
		final BaseService service;

		ServiceHandler(BaseService s) {
			super(Looper.getMainLooper());
			service = s;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				service.clients.add(msg.replyTo);
				break;
			case 3:
				service.send((String) msg.obj);
				break;
			}
		}
	}
}
