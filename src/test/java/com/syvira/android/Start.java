/*
 * Launches the app through the test runner and saves screenshots via AppHost.shot: splash, then
 * login, then the home screen only when start.user is set.
 */
package com.syvira.android;

import android.app.Activity;

import com.syvira.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * 启动程序（不是测试）：mvn -B test -Dtest=Start [-Dstart.user=… -Dstart.password=…]
 * 服务器替身在 127.0.0.1，闪屏、登录页（和登录后的主页）截图保存在 target/screens/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		SplashActivity splash = AppHost.launch();
		AppHost.shot(splash, "1-splash");
		Activity login = AppHost.loginScreen(splash);
		AppHost.shot(login, "2-login");
		String user = System.getProperty("start.user");
		if (user != null) {
			// A missing start.password becomes an empty string, so setting only the user still
			// attempts a login.
			Activity home = AppHost.login(login, user, System.getProperty("start.password", ""));
			AppHost.shot(home, "3-home-" + user);
		}
	}
}
