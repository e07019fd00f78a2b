/*
 * Checks the launch flow for both account types: each test goes from the splash screen to the
 * login screen, signs in, and then inspects the returned home activity's class and how many
 * children its tab RadioGroup holds.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioGroup;

import com.syvira.android.activity.AgentMainActivity;
import com.syvira.android.activity.DriverMainActivity;
import com.syvira.android.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 启动：闪屏 → 登录页；司机进入四个标签的司机主页，经纪人进入五个标签的主页 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void driverReachesDriverHome() {
		Activity login = AppHost.loginScreen(AppHost.launch());
		assertTrue(login instanceof LoginActivity);
		Activity home = AppHost.login(login, "13800000001", "123456");
		assertTrue(home instanceof DriverMainActivity);
		assertEquals(4, ((RadioGroup) home.findViewById(R.id.tab)).getChildCount());
		// Login must already be finishing once the home screen is up, so it does not stay on the
		// back stack.
		assertTrue(login.isFinishing());
	}

	@Test
	public void agentReachesAgentHome() {
		Activity home = AppHost.login(AppHost.loginScreen(AppHost.launch()), "13900000002", "123456");
		assertTrue(home instanceof AgentMainActivity);
		assertEquals(5, ((RadioGroup) home.findViewById(R.id.tab)).getChildCount());
	}
}
