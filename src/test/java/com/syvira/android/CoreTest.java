package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.PersonBean;
import com.syvira.android.service.BaseService;
import com.syvira.android.service.MessageParser;
import com.syvira.server.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** 数据层：ApiClient → BaseService → 服务器替身 → MessageParser → ResultCallback */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
		System.setProperty("syvira.server", "127.0.0.1");
	}

	/** 等待某个 cmd 的回复，期间让主线程处理消息 */
	static Bundle await(List<Bundle> got, int cmd) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Bundle b : got) {
				if (b.getInt("cmd") == cmd) {
					got.remove(b);
					return b;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no reply " + cmd);
	}

	@Test
	public void loginRoundTrip() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(BaseService.class).create();
		final List<Bundle> got = new ArrayList<Bundle>();
		ApiClient client = new ApiClient(app, (cmd, code, message, data) -> {
			Bundle b = new Bundle();
			b.putInt("cmd", cmd);
			b.putInt("code", code);
			b.putString("message", message);
			b.putBundle("data", data);
			got.add(b);
		});
		client.register();

		client.send(ApiRequests.login("13800000001", "wrong", app));
		Bundle wrong = await(got, 1);
		assertNotEquals(0, wrong.getInt("code"));
		assertEquals("用户名或密码错误", wrong.getString("message"));

		client.send(ApiRequests.login("13800000001", "123456", app));
		Bundle ok = await(got, 1);
		assertEquals(0, ok.getInt("code"));
		PersonBean person = ok.getBundle("data").getParcelable("data");
		assertEquals("张师傅", person.name);
		assertEquals("1", person.userType);
	}

	@Test
	public void parserRules() throws Exception {
		Bundle b = new Bundle();
		assertEquals(0, MessageParser.parseResponse("{\"cmd\":\"noSuch\",\"code\":0}", b));
		assertEquals(-99, MessageParser.parseResponse("{\"code\":-100,\"message\":\"断开\"}", b = new Bundle()));
		assertEquals(-100, b.getInt("code"));

		// code ≠ 0：不解析数据
		MessageParser.parseResponse("{\"cmd\":\"login\",\"code\":1,\"message\":\"错\",\"data\":[{\"xm\":\"a\"}]}", b = new Bundle());
		assertTrue(b.getBundle("data").isEmpty());
		assertEquals("错", b.getString("message"));

		// 数据格式错误：仍有头部
		MessageParser.parseResponse("{\"cmd\":\"getInfoNumber\",\"code\":0,\"message\":\"ok\",\"data\":[]}", b = new Bundle());
		assertEquals(66, b.getInt("cmd"));
		assertEquals(0, b.getInt("code"));
		assertNull(b.getBundle("data").getString("qbhy"));
		assertFalse(b.getBundle("data").containsKey("yxhy"));
	}
}
