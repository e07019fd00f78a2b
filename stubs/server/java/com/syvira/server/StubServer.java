package com.syvira.server;

import com.syvira.android.utils.Constants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务器替身：在服务器设置（系统属性 syvira.server，默认 127.0.0.1）的 Constants.SERVER_PORT 上按行收发 JSON，
 * 每个连接一个线程（守护线程）；同一地址上 Uploads 接收图片上传（8003 入驻全景图、80 签收照片）
 */
public final class StubServer {
	static final List<Session> sessions = new CopyOnWriteArrayList<>();
	private static Store store;
	private static ServerSocket server;
	private static String host;

	private StubServer() {
	}

	//启动（可重复调用，只启动一次）
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		host = System.getProperty("syvira.server", "127.0.0.1");
		try {
			store = Store.load(host);
			ServerSocket ss = new ServerSocket();
			ss.setReuseAddress(true);
			ss.bind(new InetSocketAddress(InetAddress.getByName(host), Constants.SERVER_PORT));
			server = ss;
			Uploads.start(host);
		} catch (IOException e) {
			throw new IllegalStateException("服务器替身无法启动", e);
		}
		Thread t = new Thread(StubServer::accept, "stub-server");
		t.setDaemon(true);
		t.start();
		System.out.println("[server] " + host + ":" + Constants.SERVER_PORT);
	}

	private static void accept() {
		while (true) {
			try {
				Socket socket = server.accept();
				Session session = new Session(socket);
				sessions.add(session);
				Thread t = new Thread(session, "stub-session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	//重新载入初始数据（每个测试从同样的数据开始）
	public static synchronized void reset() {
		store = Store.load(host);
		// 之前测试的连接不再算登录，推送不再发给它们
		sessions.forEach(s -> s.user = null);
	}

	//服务器保存的数据（测试读取用）
	public static synchronized Store store() {
		return store;
	}

	//向该手机号登录的所有连接推送一行，返回送达的连接数
	public static int push(String phone, String json) {
		int n = 0;
		for (Session s : sessions) {
			if (phone.equals(s.phone()) && s.send(json)) {
				n++;
			}
		}
		return n;
	}
}
