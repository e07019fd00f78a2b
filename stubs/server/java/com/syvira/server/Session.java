package com.syvira.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 一个客户端连接：逐行读请求、逐行写回复；记住本连接登录的用户
 */
final class Session implements Runnable {
	private final Socket socket;
	private final OutputStream out;
	//本连接登录的用户记录，未登录为 null
	Map<String, Object> user;

	Session(Socket socket) throws IOException {
		this.socket = socket;
		this.out = socket.getOutputStream();
	}

	//本连接用户的手机号，未登录为空串
	String phone() {
		return Store.str(user, "sjhm");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().isEmpty()) {
					continue;
				}
				Object req;
				try {
					req = Json.parse(line);
				} catch (RuntimeException e) {
					System.out.println("[server] 无法解析: " + line);
					continue;
				}
				if (!(req instanceof Map)) {
					continue;
				}
				Store store = StubServer.store();
				String reply;
				synchronized (store) {
					reply = Json.write(Commands.handle(store, this, (Map<String, Object>) req));
				}
				send(reply);
			}
		} catch (IOException e) {
			// 连接断开
		} finally {
			StubServer.sessions.remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}

	//写一行（回复和推送都走这里）
	synchronized boolean send(String json) {
		try {
			out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
