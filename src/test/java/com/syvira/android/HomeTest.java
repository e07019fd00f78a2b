/*
 * Robolectric tests of sign-in, registration, password recovery and change, and of the driver and
 * agent home screens: tabs, goods counts, shortcuts, badges, the office and tools tabs, the ad
 * banner and MyImageView's tap animation. home(), tab() and text() are also used by FindGoodsTest.
 * home() builds the login screen after AppHost.service() and signs in through it, so each test
 * starts from the screen a user sees. Badge tests insert a deals row into the StubServer store and
 * then push a notificationTransaction message to the account. Assertions on asynchronous replies
 * wait with AppHost.await or awaitToast.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.syvira.android.activity.AgentMainActivity;
import com.syvira.android.activity.ChangepwdActivity;
import com.syvira.android.activity.DriverMainActivity;
import com.syvira.android.activity.ForgetPWDActivity;
import com.syvira.android.activity.LoginActivity;
import com.syvira.android.activity.RegisterActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.custom.MyImageView;
import com.syvira.android.model.AdImageBean;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.server.StubServer;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** 登录、注册、找回和修改密码；司机和货主主页：标签、货源数、快捷入口、角标、我的、工具 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** 登录页（闪屏之后的样子） */
	static LoginActivity loginScreen() {
		// AppHost.service() runs before each build, and every call returns a new LoginActivity,
		// which reads the remembered credentials afresh.
		AppHost.service();
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/** 经登录页登录，返回主页 */
	static Activity home(String user) {
		// Returns the driver or the agent home, depending on the account.
		return AppHost.login(loginScreen(), user, "123456");
	}

	/**
	 * Checking the button fires the group's listener, which swaps the tab; the always-true await
	 * lets queued main-thread work run before callers look views up.
	 */
	static void tab(Activity home, int id) {
		((RadioButton) home.findViewById(id)).setChecked(true);
		AppHost.await(() -> true);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 图片控件显示的图片资源，没有图片为0 */
	static int image(Activity a, int id) {
		Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
		// Gives the resource id Robolectric recorded for the drawable, or 0 when the view has
		// none.
		return d == null ? 0 : shadowOf(d).getCreatedFromResId();
	}

	static void awaitToast(String text) {
		// Polls until the latest toast has exactly this text.
		AppHost.await(() -> text.equals(AppHost.toast()));
	}

	/** 点击后打开的页面类名 */
	static String opened(Activity from, int id) {
		from.findViewById(id).performClick();
		// Pops the next recorded start and keeps the simple name, e.g.
		// "com.syvira.android.activity.CommonLineActivity" gives "CommonLineActivity".
		String name = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	static void deal(String applicant, String publisher) {
		// Fixed id "9" on goods 1001; each test calls this once, since a second call would add
		// another row with the same id.
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("id", "9");
		d.put("hyid", "1001");
		d.put("sqr", applicant);
		d.put("fbr", publisher);
		d.put("jyzt", "申请中");
		StubServer.store().table("deals").add(d);
	}

	@Test
	public void loginStoresCredentialsNameAndAds() {
		LoginActivity login = loginScreen();
		((CheckBox) login.findViewById(R.id.login_remember_cb)).setChecked(true);
		// Ticking remember before signing in makes the password saved too.
		Activity home = AppHost.login(login, "13800000001", "123456");
		assertTrue(home instanceof DriverMainActivity);
		// The ads reach the home screen as the "list" extra of its Intent.
		ArrayList<AdImageBean> ads = home.getIntent().getParcelableArrayListExtra("list");
		assertEquals(2, ads.size());
		assertEquals("http://" + Constants.serverHost() + "/img/ad1.png", ads.get(0).imageUrl);
		SharedPreferences sp = PreferenceUtils.getPreferences(home);
		assertEquals("13800000001", sp.getString("com.syvira.username", ""));
		assertEquals("123456", sp.getString("com.syvira.password", ""));
		assertEquals("张师傅", sp.getString("com.syvira.name", ""));
		// 记住密码：再打开登录页时账号密码已填好
		LoginActivity again = loginScreen();
		// A second login screen reads back both the tick and the password.
		assertTrue(((CheckBox) again.findViewById(R.id.login_remember_cb)).isChecked());
		assertEquals("123456", text(again, R.id.login_password_et));
		((CheckBox) again.findViewById(R.id.login_remember_cb)).setChecked(false);
		// Unticking alone, without signing in again, makes the next login screen show an empty
		// password.
		assertEquals("", text(loginScreen(), R.id.login_password_et));
	}

	@Test
	public void loginRefusesShortNumberAndWrongPassword() {
		LoginActivity login = loginScreen();
		// Waits for the update-check toast first, so it cannot arrive later and replace the login
		// toasts checked below.
		awaitToast("当前已是最新版本");
		// With an empty number the length check fails before any request.
		login.findViewById(R.id.login_submit_b).performClick();
		assertEquals("手机号码长度不够", AppHost.toast());
		((TextView) login.findViewById(R.id.login_username_et)).setText("13800000001");
		((TextView) login.findViewById(R.id.login_password_et)).setText("wrong");
		login.findViewById(R.id.login_submit_b).performClick();
		awaitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		// A refused login starts no screen.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerWithSmsCodeBackToLogin() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_register_tv).performClick();
		RegisterActivity reg = AppHost.next(login);
		((TextView) reg.findViewById(R.id.register_account_et)).setText("13700000009");
		((TextView) reg.findViewById(R.id.register_password_et)).setText("abc123");
		reg.findViewById(R.id.register_getValid_b).performClick();
		awaitToast("验证码已发送，请注意查收");
		// Types a code that always differs from the sent one: "222222" when the sent code is
		// "111111", otherwise "111111".
		String code = StubServer.store().smsCode("13700000009");
		((TextView) reg.findViewById(R.id.register_valid_et)).setText(code.equals("111111") ? "222222" : "111111");
		reg.findViewById(R.id.register_submit_b).performClick();
		awaitToast("验证码错误");
		assertFalse(reg.isFinishing());
		// 声明框不勾选时不能提交
		reg.findViewById(R.id.register_declare_cb).performClick();
		// Unticking the declaration disables submit and ticking it again enables it.
		assertFalse(reg.findViewById(R.id.register_submit_b).isEnabled());
		reg.findViewById(R.id.register_declare_cb).performClick();
		assertTrue(reg.findViewById(R.id.register_submit_b).isEnabled());
		((Spinner) reg.findViewById(R.id.register_type_s)).setSelection(2);
		((TextView) reg.findViewById(R.id.register_valid_et)).setText(code);
		// Spinner position 2 is stored as yhlx "3", which signs in to the agent home.
		reg.findViewById(R.id.register_submit_b).performClick();
		AppHost.await(reg::isFinishing);
		assertEquals("注册成功", AppHost.toast());
		// Result code 401 carries the new account back, and receiveResult fills the login fields
		// with it.
		assertEquals(401, shadowOf(reg).getResultCode());
		shadowOf(login).receiveResult(reg.getIntent(), 401, shadowOf(reg).getResultIntent());
		assertEquals("13700000009", text(login, R.id.login_username_et));
		assertEquals("abc123", text(login, R.id.login_password_et));
		assertEquals("abc123", StubServer.store().user("13700000009").get("mm"));
		// 物流公司：登录进货主主页
		assertEquals("3", StubServer.store().user("13700000009").get("yhlx"));
		assertTrue(AppHost.login(login, "13700000009", "abc123") instanceof AgentMainActivity);
	}

	@Test
	public void forgotPasswordSendsItBySms() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.login_forget_tv).performClick();
		ActivityController<ForgetPWDActivity> screen = Robolectric.buildActivity(ForgetPWDActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		Activity forget = screen.get();
		((TextView) forget.findViewById(R.id.forget_pwd_et)).setText("1380000");
		// Seven digits, fewer than the required 11.
		forget.findViewById(R.id.forget_submit_b).performClick();
		assertEquals("手机号码长度不能小于11位", AppHost.toast());
		// 离开再回到本页后，回复仍送到
		screen.pause().resume();
		((TextView) forget.findViewById(R.id.forget_pwd_et)).setText("13800000001");
		// The reply to this submit must reach the page even though it was paused and resumed
		// before.
		forget.findViewById(R.id.forget_submit_b).performClick();
		awaitToast("密码已发送到您的手机，请注意查收");
	}

	@Test
	public void changePasswordWithCode() {
		Activity home = home("13800000001");
		tab(home, R.id.tab_three);
		home.findViewById(R.id.tools_changepwd_ll).performClick();
		ChangepwdActivity change = AppHost.next(home);
		change.findViewById(R.id.changepwd_verify_bt).performClick();
		awaitToast("验证码已发送，请注意查收");
		((TextView) change.findViewById(R.id.et_new_pw)).setText("654321");
		// Submitting without a code is refused before any request.
		change.findViewById(R.id.changepwd_commit_bt).performClick();
		assertEquals("请输入验证码", AppHost.toast());
		((TextView) change.findViewById(R.id.et_verify_code)).setText(StubServer.store().smsCode("13800000001"));
		change.findViewById(R.id.changepwd_commit_bt).performClick();
		AppHost.await(change::isFinishing);
		assertEquals("密码修改成功!", AppHost.toast());
		// Reply code 0 for the new password and 1 for the old one shows the change took effect on
		// the server.
		assertEquals(0, AppHost.reply(ApiRequests.login("13800000001", "654321", change), 1).getInt("code"));
		assertEquals(1, AppHost.reply(ApiRequests.login("13800000001", "123456", change), 1).getInt("code"));
	}

	@Test
	public void driverHomeTabsCountsShortcutsBadges() {
		Activity home = home("13800000001");
		AppHost.await(() -> text(home, R.id.total_count).equals("4条"));
		assertEquals("4条", text(home, R.id.youxiao_count));
		// The person badge starts hidden while nobody has applied.
		assertEquals(View.INVISIBLE, home.findViewById(R.id.message_person_layout).getVisibility());
		assertEquals("CommonLineActivity", opened(home, R.id.index_roadline));
		assertEquals("UserCarActivity", opened(home, R.id.index_usecar));
		// The driver home refuses publishing.
		home.findViewById(R.id.index_sendgoods).performClick();
		assertEquals("司机版暂不支持发货功能！", AppHost.toast());
		home.findViewById(R.id.index_lookgoods).performClick();
		// lookgoods switches to the goods tab, whose list exists only once that tab is shown.
		AppHost.await(() -> home.findViewById(R.id.listview) != null && home.findViewById(R.id.listview).isShown());
		tab(home, R.id.tab_three);
		assertTrue(home.findViewById(R.id.tools_update_ll).isShown());
		assertFalse(home.findViewById(R.id.listview).isShown());
		tab(home, R.id.tab_one);
		home.findViewById(R.id.index_carstates).performClick();
		// carstates moves to tab four, where the car-state toggle lives.
		AppHost.await(() -> home.findViewById(R.id.office_carstate_tb) != null && home.findViewById(R.id.office_carstate_tb).isShown());
		assertTrue(((RadioButton) home.findViewById(R.id.tab_four)).isChecked());
		// 有人向我申请：推送56后角标刷新
		deal("13900000002", "13800000001");
		// The driver is the fbr of this deal, so it counts as an application to the driver.
		StubServer.push("13800000001", "{\"cmd\":\"notificationTransaction\",\"code\":0,\"message\":\"\",\"data\":[]}");
		AppHost.await(() -> home.findViewById(R.id.message_person_layout).getVisibility() == View.VISIBLE);
		assertEquals("1", text(home, R.id.message_person_bv));
	}

	@Test
	public void agentHomeFiveTabsShortcutsBadges() {
		Activity home = home("13900000002");
		// The agent home's tab group holds five buttons.
		assertEquals(5, ((RadioGroup) home.findViewById(R.id.tab)).getChildCount());
		AppHost.await(() -> text(home, R.id.total_count).equals("4条"));
		home.findViewById(R.id.index_carstates).performClick();
		assertEquals("仅司机版支持车辆状态！", AppHost.toast());
		assertEquals("CityDistributionActivity", opened(home, R.id.index_citydistribution));
		// Opening publish also selects tab three, the page holding zx_layout.
		assertEquals("PublishGoodsActivity", opened(home, R.id.index_sendgoods));
		AppHost.await(() -> home.findViewById(R.id.zx_layout) != null);
		assertTrue(((RadioButton) home.findViewById(R.id.tab_three)).isChecked());
		tab(home, R.id.tab_two);
		// With no common lines set, the goods tab asks for them.
		AppHost.await(() -> text(home, R.id.findgoods_tv).equals("请设置常跑线路"));
		tab(home, R.id.tab_four);
		// The same toast appeared at login, so it is reset to make awaitToast depend on this
		// click.
		ShadowToast.reset();
		home.findViewById(R.id.tools_update_ll).performClick();
		awaitToast("当前已是最新版本");
		tab(home, R.id.tab_five);
		assertTrue(home.findViewById(R.id.office_contact_ll).isShown());
		// 司机申请了我发布的货源：推送56后发布和我的角标刷新
		deal("13800000001", "13900000002");
		// The agent is the fbr here: the publish and person badges show 1 and the tools badge
		// stays hidden.
		StubServer.push("13900000002", "{\"cmd\":\"notificationTransaction\",\"code\":0,\"message\":\"\",\"data\":[]}");
		AppHost.await(() -> home.findViewById(R.id.message_publish_layout).getVisibility() == View.VISIBLE);
		assertEquals("1", text(home, R.id.message_publish_bv));
		assertEquals("1", text(home, R.id.message_person_bv));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.message_tool_layout).getVisibility());
	}

	@Test
	public void driverOfficeProfileCarStateRowsLogout() {
		Activity home = home("13800000001");
		// The driver is the applicant here, which office_myapply_tv shows as (1).
		deal("13800000001", "13900000002");
		tab(home, R.id.tab_four);
		ToggleButton state = (ToggleButton) home.findViewById(R.id.office_carstate_tb);
		AppHost.await(() -> text(home, R.id.carstatetitle).equals("(空载)") && text(home, R.id.office_myapply_tv).equals("(1)"));
		// A checked toggle goes with the (空载) state in carstatetitle.
		assertTrue(state.isChecked());
		assertEquals("张师傅", text(home, R.id.person_name));
		assertEquals("13800000001", text(home, R.id.person_phone));
		assertEquals(R.drawable.img_default_avatar, image(home, R.id.person_avatar));
		// image shows tab_sfyz_true once the profile reply arrives.
		AppHost.await(() -> image(home, R.id.image) == R.drawable.tab_sfyz_true);
		// One click switches the state and writes clzt "1" to the car row in the store.
		state.performClick();
		awaitToast("已设为满载");
		assertEquals("(满载)", text(home, R.id.carstatetitle));
		assertEquals("1", StubServer.store().find("cars", "sjhm", "13800000001").get("clzt"));
		// rows and screens are parallel arrays: row i must open screens[i], so both keep the same
		// length and order.
		int[] rows = { R.id.office_person_ll, R.id.office_carlength_ll, R.id.office_account_ll, R.id.office_collect_ll,
				R.id.office_myapply_ll, R.id.office_applyforme_ll, R.id.offic_evalution_ll, R.id.office_dealRecord_ll };
		String[] screens = { "PersonActivity", "SetCarLengthActivity", "AccountActivity", "CollectActivity",
				"MyApplyActivity", "ApplyForMeActivity", "EvaListActivity", "DealRecordActivity" };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(screens[i], opened(home, rows[i]));
		}
		// 注销：不再记住密码，回到登录页
		PreferenceUtils.getEditor(home).putBoolean("com.syvira.remember", true).commit();
		// Remember is set first so the check below shows that logout clears it; R.id.right opens
		// the login screen and finishes home.
		assertEquals("LoginActivity", opened(home, R.id.right));
		assertTrue(home.isFinishing());
		assertFalse(PreferenceUtils.getPreferences(home).getBoolean("com.syvira.remember", true));
	}

	@Test
	public void imageTapClicksOnceOnRelease() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain Activity hosts the view; layout and one draw give it a 30x30 size, so the touch
		// at 15,15 lands in the middle.
		MyImageView image = new MyImageView(a, null);
		image.setImageBitmap(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
		image.layout(0, 0, 30, 30);
		image.draw(new Canvas(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
		int[] clicks = new int[1];
		// A one-element array lets the lambda count clicks, since it cannot assign a local
		// variable.
		image.setOnClickIntent(() -> clicks[0]++);
		// 按在中间：缩小走完不算点击，松开后放大走完才点击一次
		image.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 15, 0));
		// Running pending work lets the press animation finish, which must not click.
		AppHost.await(() -> true);
		assertEquals(0, clicks[0]);
		image.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 15, 0));
		// After release the animation runs back and clicks exactly once.
		AppHost.await(() -> true);
		assertEquals(1, clicks[0]);
	}

	/** 点当前的广告页，返回打开的网页意图 */
	static Intent openAd(Activity home, int page) {
		// Selects the page, then clicks the pager's first child view and returns the intent it
		// started.
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		pager.setCurrentItem(page);
		pager.getChildAt(0).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeBannerShowsAdsAndOpensThem() {
		Activity driver = home("13800000001");
		ViewPager pager = (ViewPager) driver.findViewById(R.id.viewpager);
		// Two ads arrive with the login, so the no-data view is GONE, and their images then load
		// asynchronously.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.GONE, driver.findViewById(R.id.rel_nodata).getVisibility());
		// 图片从服务器替身取回
		AppHost.await(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		Intent web = openAd(driver, 1);
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://" + Constants.serverHost() + "/ad/2.html", web.getStringExtra("data"));
		assertEquals("车主专享优惠", web.getStringExtra("title"));
		Intent agentWeb = openAd(home("13900000002"), 0);
		assertEquals("http://" + Constants.serverHost() + "/ad/1.html", agentWeb.getStringExtra("data"));
		assertEquals("货源天天有", agentWeb.getStringExtra("title"));
		// 没有广告时显示暂无广告
		Activity none = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
		// Built without the login intent there is no "list" extra, so the no-ads view shows.
		assertEquals(View.VISIBLE, none.findViewById(R.id.rel_nodata).getVisibility());
	}

	@Test
	public void agentOfficeOpensContacts() {
		Activity home = home("13900000002");
		tab(home, R.id.tab_five);
		// Waits for the profile reply before reading the name.
		AppHost.await(() -> image(home, R.id.image) == R.drawable.tab_sfyz_true);
		assertEquals("李经理", text(home, R.id.person_name));
		assertEquals("ContactActivity", opened(home, R.id.office_contact_ll));
	}

	@Test
	public void updateCheckAndFeedbackFromTools() {
		Activity home = home("13800000001");
		tab(home, R.id.tab_three);
		// Reset so the update toast must come from this click and not from login.
		ShadowToast.reset();
		home.findViewById(R.id.tools_update_ll).performClick();
		awaitToast("当前已是最新版本");
		home.findViewById(R.id.tools_feedback_ll).performClick();
		// Opening feedback stores the user's name and phone number as the feedback agent's
		// contact.
		Map<String, String> contact = new FeedbackAgent(home).getUserInfo().getContact();
		assertEquals("张师傅", contact.get("name"));
		assertEquals("13800000001", contact.get("phonenumber"));
	}
}
