/*
 * Checks the data layer without screens: a login sent through ApiClient goes through BaseService
 * and the stub server and comes back to the callback, and MessageParser is fed raw JSON strings to
 * check how it maps commands, codes and data. Each call waits in AppHost.reply for the reply with
 * the matching cmd number.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.PersonBean;
import com.syvira.android.service.MessageParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** 数据层：ApiClient → BaseService → 服务器替身 → MessageParser → ResultCallback */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void loginRoundTrip() {
		// service() also runs server(), so the store is reset first.
		AppHost.service();
		Application app = RuntimeEnvironment.getApplication();
		Bundle wrong = AppHost.reply(ApiRequests.login("13800000001", "wrong", app), 1);
		assertNotEquals(0, wrong.getInt("code"));
		assertEquals("用户名或密码错误", wrong.getString("message"));

		Bundle ok = AppHost.reply(ApiRequests.login("13800000001", "123456", app), 1);
		assertEquals(0, ok.getInt("code"));
		// The reply's data bundle holds the parsed PersonBean under its own data key.
		PersonBean person = ok.getBundle("data").getParcelable("data");
		assertEquals("张师傅", person.name);
		assertEquals("1", person.userType);
	}

	@Test
	public void parserRules() throws Exception {
		Bundle b = new Bundle();
		// An unknown cmd name parses to 0.
		assertEquals(0, MessageParser.parseResponse("{\"cmd\":\"noSuch\",\"code\":0}", b));
		// A reply without cmd returns -99, the connection-status cmd, and keeps its code of -100.
		assertEquals(-99, MessageParser.parseResponse("{\"code\":-100,\"message\":\"断开\"}", b = new Bundle()));
		assertEquals(-100, b.getInt("code"));

		// code ≠ 0：不解析数据
		MessageParser.parseResponse("{\"cmd\":\"login\",\"code\":1,\"message\":\"错\",\"data\":[{\"xm\":\"a\"}]}", b = new Bundle());
		// With a non-zero code the data bundle still exists but stays empty, even when the JSON
		// carries data.
		assertTrue(b.getBundle("data").isEmpty());
		assertEquals("错", b.getString("message"));

		// 数据格式错误：仍有头部
		MessageParser.parseResponse("{\"cmd\":\"getInfoNumber\",\"code\":0,\"message\":\"ok\",\"data\":[]}", b = new Bundle());
		// getInfoNumber maps to 66; an empty array where an object is expected keeps the header
		// and leaves the data without keys.
		assertEquals(66, b.getInt("cmd"));
		assertEquals(0, b.getInt("code"));
		assertNull(b.getBundle("data").getString("qbhy"));
		assertFalse(b.getBundle("data").containsKey("yxhy"));
	}
}
