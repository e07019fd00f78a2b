/*
 * Drives the app end to end inside Robolectric against the local StubServer, through static
 * helpers shared by every test class. server() resets per-test state, and does so once per
 * Application instance. service() runs a real BaseService through its lifecycle and registers its
 * binder, so the app's bindService calls reach it. reply() and signIn() push requests through
 * ApiClient and then block in await(), which pumps the main looper until a condition holds.
 * launch(), loginScreen(), next() and login() walk the screens from the launcher intent onward,
 * each waiting for whatever the previous step started.
 */
package com.syvira.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;

import com.syvira.android.activity.SplashActivity;
import com.syvira.android.service.BaseService;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** 测试宿主：服务器替身、真实运行的 BaseService、按启动的 Intent 打开下一个页面 */
public class AppHost {
	/**
	 * The Application that server() last prepared; Robolectric gives each test a new Application,
	 * so comparing against this field makes the reset run once per test.
	 */
	private static Application current;
	/**
	 * The BaseService built by the last service() call, kept so that the next test's server() can
	 * destroy it.
	 */
	private static BaseService running;

	/** 服务器设置指向本机（127.0.0.1，或给定的本机地址），启动服务器替身并载入初始数据；每个测试一个新的本地广播管理器 */
	public static void server() {
		// Later calls in the same test return here, so helpers that each call server() (service(),
		// launch(), DealsTest.deal()) do not reset the store again and wipe rows a test has
		// already seeded.
		if (current == RuntimeEnvironment.getApplication()) {
			return;
		}
		current = RuntimeEnvironment.getApplication();
		// A syvira.server value passed to the JVM is kept; without one it defaults to the loopback
		// address, and the value is written back as a system property.
		System.setProperty("syvira.server", System.getProperty("syvira.server", "127.0.0.1"));
		StubServer.start();
		// Reloads the initial data so every test starts from the same store contents.
		StubServer.reset();
		// 上一个测试的服务停止，不再把回复送进这个测试
		if (running != null) {
			running.onDestroy();
			running = null;
		}
		try {
			// Clearing the static mInstance singleton makes the next
			// LocalBroadcastManager.getInstance build a new manager, so receivers registered in
			// the previous test no longer get broadcasts.
			Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			// A reflection failure fails the test instead of leaving the old manager in place.
			throw new AssertionError(e);
		}
	}

	/** 像 Android 一样运行 BaseService：启动并提供绑定 */
	public static BaseService service(Intent intent) {
		server();
		Application app = RuntimeEnvironment.getApplication();
		// create() followed by startCommand(0, 1) follows the platform's start sequence, with
		// flags 0 and start id 1.
		ServiceController<BaseService> sc = Robolectric.buildService(BaseService.class, intent).create().startCommand(0, 1);
		// Ties the binder from onBind to the intent's component, so a bindService for that
		// component connects to this instance.
		shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), sc.get().onBind(intent));
		running = sc.get();
		return running;
	}

	public static BaseService service() {
		return service(new Intent(RuntimeEnvironment.getApplication(), BaseService.class));
	}

	/** 服务运行并以该用户登录（如登录页所做：连接登录，保存账号密码），返回登录回复 */
	public static Bundle signIn(String user, String password) {
		service();
		Application app = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the stored credentials are already present when the
		// login request is handled.
		PreferenceUtils.getEditor(app).putString("com.syvira.username", user).putString("com.syvira.password", password).commit();
		// 1 is the cmd number of the login reply, the same one CoreTest waits on.
		Bundle reply = reply(ApiRequests.login(user, password, app), 1);
		// A non-zero code fails the test with the server's message.
		if (reply.getInt("code") != 0) {
			throw new AssertionError(reply.getString("message"));
		}
		return reply;
	}

	/** 经 ApiClient 发送请求，等待该 cmd 的回复 {cmd, code, message, data} */
	public static Bundle reply(String request, int cmd) {
		// The callback fills this bundle, and the presence of the cmd key is the signal that
		// await() polls for.
		final Bundle got = new Bundle();
		ApiClient client = new ApiClient(RuntimeEnvironment.getApplication(), (c, code, message, data) -> {
			// The client receives every reply broadcast; only a reply with the awaited cmd is
			// recorded, and a later reply with the same cmd would overwrite the fields.
			if (c == cmd) {
				got.putInt("cmd", c);
				got.putInt("code", code);
				got.putString("message", message);
				got.putBundle("data", data);
			}
		});
		// Registering before send means a fast reply cannot arrive while no receiver exists.
		client.register();
		client.send(request);
		await(() -> got.containsKey("cmd"));
		// Unregistering keeps this client from recording replies meant for later calls.
		client.unregister();
		return got;
	}

	/** 像服务重新连上时那样，广播连接状态 0 */
	public static void reconnected() {
		// cmd -99 with code 0 is the connection-status message; CoreTest shows MessageParser
		// turning a reply without cmd into -99.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("com.syvira.android.reciver")
				.putExtra("cmd", -99).putExtra("code", 0).putExtra("message", "").putExtra("data", new Bundle()));
	}

	/** 让主线程处理消息，直到条件成立 */
	public static void await(BooleanSupplier condition) {
		// Allows up to 1000 rounds with a 10 ms sleep each, roughly ten seconds plus the time
		// spent idling, then fails with "timed out". Each round first runs the due main-looper
		// tasks, so a condition that is already true costs a single idle. The sleep gives other
		// threads time to produce replies.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** 按清单的启动入口打开闪屏，服务由 AdLoadTask 启动 */
	public static SplashActivity launch() {
		server();
		Application app = RuntimeEnvironment.getApplication();
		// Uses the launcher intent from the manifest, the same intent a home screen would send.
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(SplashActivity.class, main).setup().get();
	}

	/** 等待 from 启动下一个页面并运行它 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		// A one-element array lets the lambda hand the found intent back out.
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each poll consumes one entry
		// and the loop stops at the first non-null.
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		try {
			// The target class comes from the intent's component name; an unknown name fails the
			// test.
			Class<T> c = (Class<T>) Class.forName(started[0].getComponent().getClassName());
			return Robolectric.buildActivity(c, started[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** 闪屏启动服务（AdLoadTask）后打开的登录页 */
	public static Activity loginScreen(SplashActivity splash) {
		final Intent[] started = new Intent[1];
		// Waits for the service that the splash screen starts, then runs it through service() so
		// that its binder answers the splash and the login screens.
		await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		service(started[0]);
		return next(splash);
	}

	/** 在登录页输入账号密码并登录，返回打开的主页 */
	public static Activity login(Activity login, String user, String password) {
		((TextView) login.findViewById(R.id.login_username_et)).setText(user);
		((TextView) login.findViewById(R.id.login_password_et)).setText(password);
		// The click submits the form; next() waits for the screen that the login screen opens.
		login.findViewById(R.id.login_submit_b).performClick();
		return next(login);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** 保存页面截图到 target/screens */
	public static void shot(Activity activity, String name) throws Exception {
		// Runs pending main-thread work so that layout and drawing are current before capture.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// Each size is raised to at least 1, because Bitmap.createBitmap rejects zero width or
		// height, which a view that was never laid out reports.
		Bitmap bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		// The path is relative to the working directory.
		new File("target/screens").mkdirs();
		try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bm.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
