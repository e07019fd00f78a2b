/*
 * Robolectric tests that drive the account screens against a stub server store. Each test signs
 * the seeded driver in through AppHost, opens an activity with a real intent, and uses
 * AppHost.await for views the server fills. It then checks both the on-screen text and the store's
 * tables. The helpers read TextViews, build list rows through the adapter, click list items and
 * press buttons on the latest dialog. Scores are read back as strings, so expected values are
 * compared as text.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobads.appoffers.OffersView;
import com.bx.pay.BXPay;
import com.syvira.android.activity.AccountActivity;
import com.syvira.android.activity.BaiDuWallActivity;
import com.syvira.android.activity.InvitionCodeActivity;
import com.syvira.android.activity.PayActivity;
import com.syvira.android.activity.PersonActivity;
import com.syvira.android.activity.PointsChangeActivity;
import com.syvira.android.activity.RecommendActivity;
import com.syvira.android.activity.VerifyInfoActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.pay.AliPayActivity;
import com.syvira.android.utils.JsonUtil;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** 账户、充值、积分、邀请码、推荐、个人资料（司机 13800000001：积分 120，已认证） */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String DRIVER = "13800000001";

	private static <T extends Activity> T open(Class<T> c) {
		// setup() drives the activity through its lifecycle to a resumed, visible state before
		// returning it.
		return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String row(ListView lv, int position, int id) {
		// Builds a fresh row view from the adapter instead of reading an on-screen child, so rows
		// that are not laid out can be checked too.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	private static void click(ListView lv, int position) {
		// Uses position as the item id as well; performItemClick reaches the list's item click
		// listener.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	/** 最近的对话框，按下 which 键 */
	private static AlertDialog answer(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Throws if no dialog has been shown, since getLatestAlertDialog then returns null.
		d.getButton(which).performClick();
		return d;
	}

	private static void awaitToast(String text) {
		AppHost.await(() -> text.equals(AppHost.toast()));
	}

	private static String score() {
		// Reads the jf column of the accounts row whose sjhm equals the driver's number.
		return Store.str(StubServer.store().find("accounts", "sjhm", DRIVER), "jf");
	}

	private static List<Map<String, Object>> points() {
		return StubServer.store().table("points");
	}

	@Test
	public void accountShowsStatusPointsAndRecharge() {
		AppHost.signIn(DRIVER, "123456");
		AccountActivity account = open(AccountActivity.class);
		ListView lv = (ListView) account.findViewById(R.id.account_lv);
		// The list starts with two point records from the store.
		AppHost.await(() -> lv.getAdapter().getCount() == 2);
		assertEquals("您的账户状态：正常", text(account, R.id.account_state_tv));
		assertEquals("2030-12-31", text(account, R.id.account_yxq_tv));
		assertEquals("无", text(account, R.id.account_zhyc_tv));
		assertEquals("2024-05-01", row(lv, 0, R.id.item_jfrq_tv));
		assertEquals("+100", row(lv, 0, R.id.item_jfje_tv));

		// 本连接上的充值回复（60）：提示并重新载入
		AppHost.reply(ApiRequests.recharge(Map.of("bookno", "P01")), 60);
		awaitToast("充值成功，获得10积分");
		// The recharge adds a +10 record as a third row, so index 2 holds it.
		AppHost.await(() -> lv.getAdapter().getCount() == 3);
		assertEquals("+10", row(lv, 2, R.id.item_jfje_tv));

		account.findViewById(R.id.btn_alipay).performClick();
		// getNextStartedActivity takes the intent the click recorded instead of launching it.
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(AliPayActivity.class.getName(), next.getComponent().getClassName());
		assertNull(next.getExtras());
	}

	@Test
	public void alipayListsItemsChecksAccountAndStopsAtOrderNumber() {
		AppHost.signIn(DRIVER, "123456");
		AliPayActivity pay = open(AliPayActivity.class);
		ListView lv = (ListView) pay.findViewById(R.id.alipay_list);
		AppHost.await(() -> lv.getAdapter().getCount() == 2);
		assertEquals("充值50元", row(lv, 1, R.id.product_subject));
		assertEquals("50", row(lv, 1, R.id.product_price));

		ViewGroup root = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
		// The last child of the activity's root layout is pressed as the check button, so this
		// relies on layout order.
		root.getChildAt(root.getChildCount() - 1).performClick();
		awaitToast("检查结果为：false");

		// 订单号的日期格式为空串：取号越界，选项未发出，也没有付款
		assertThrows(StringIndexOutOfBoundsException.class, () -> click(lv, 0));
		// Both follow-up checks confirm nothing took effect: no pay order is stored and the score
		// is still 120.
		assertTrue(StubServer.store().table("payOrders").isEmpty());
		assertEquals("120", score());
	}

	@Test
	public void rechargeCreditsAnOrderOnce() {
		AppHost.signIn(DRIVER, "123456");
		Map order = Map.of("out_trade_no", "T0001", "payname", "充值50元", "payamount", "50");
		// Registers order T0001 for 50 through the pay-selection request and expects code 0.
		assertEquals(0, AppHost.reply(JsonUtil.toJson(ApiRequests.paySelected(order)).toString(), 71).getInt("code"));
		assertEquals("充值成功，获得50积分", AppHost.reply(ApiRequests.recharge(Map.of("bookno", "T0001")), 60).getString("message"));
		// A second recharge of the same order is refused, so it is credited only once.
		assertEquals("该订单已充值", AppHost.reply(ApiRequests.recharge(Map.of("bookno", "T0001")), 60).getString("message"));
		assertEquals("订单不存在", AppHost.reply(ApiRequests.recharge(Map.of("bookno", "T0002")), 60).getString("message"));
		// One credit only: 120 + 50 = 170.
		assertEquals("170", score());
	}

	@Test
	public void bxPayUnpaidThenPaidInTest() {
		AppHost.signIn(DRIVER, "123456");
		PayActivity pay = open(PayActivity.class);
		ListView lv = (ListView) pay.findViewById(R.id.paylist);
		AppHost.await(() -> lv.getAdapter().getCount() == 2);
		assertEquals("充值10元", row(lv, 0, R.id.product_subject));
		assertEquals("看货源联系方式", row(lv, 0, R.id.product_body));

		// The pay SDK's test switch reports unpaid by default, so the first click ends in a cancel
		// toast with the page open and the score unchanged.
		click(lv, 0);
		awaitToast("用户已取消支付");
		assertTrue(!pay.isFinishing());
		assertEquals("120", score());

		BXPay.answerPaidForTest(true);
		try {
			click(lv, 0);
			AppHost.await(pay::isFinishing);
		} finally {
			BXPay.answerPaidForTest(false);
		}
		assertEquals(301, shadowOf(pay).getResultCode());
		assertEquals("P01", shadowOf(pay).getResultIntent().getStringExtra("bookno"));
		// The score moves from 120 to 130 after the paid 10-yuan item, asynchronously, so it is
		// awaited rather than asserted.
		AppHost.await(() -> "130".equals(score()));
	}

	@Test
	public void pointsWallOpensExchangeWhichTheScoreMustCover() {
		AppHost.signIn(DRIVER, "123456");
		BaiDuWallActivity wall = open(BaiDuWallActivity.class);
		ViewGroup root = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
		// The root's second child is the offers view; the third child of its first child opens the
		// exchange screen.
		assertTrue(root.getChildAt(1) instanceof OffersView);
		((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
		PointsChangeActivity points = AppHost.next(wall);
		ListView lv = (ListView) points.findViewById(R.id.account_lv);
		AppHost.await(() -> lv.getAdapter().getCount() == 2 && text(points, R.id.myscore).equals("120积分"));

		// The second item cannot be covered by 120 points; confirming gives the shortage toast and
		// leaves the score unchanged.
		click(lv, 1);
		answer(AlertDialog.BUTTON_POSITIVE);
		awaitToast("积分不足，无法兑换");
		assertEquals("120", score());

		// The first item costs 100: 120 − 100 leaves 20, and the newest points record is -100.
		click(lv, 0);
		answer(AlertDialog.BUTTON_POSITIVE);
		awaitToast("兑换成功：100积分兑换10元话费");
		AppHost.await(() -> text(points, R.id.myscore).equals("20积分"));
		assertEquals("-100", Store.str(points().get(points().size() - 1), "jfje"));

		points.findViewById(R.id.right).performClick();
		assertTrue(points.isFinishing());
	}

	@Test
	public void invitationCodeConfirmedAndAnswered() {
		AppHost.signIn(DRIVER, "123456");
		InvitionCodeActivity inv = open(InvitionCodeActivity.class);
		TextView code = (TextView) inv.findViewById(R.id.azrsjhm_et);
		View submit = inv.findViewById(R.id.submit_azrsjhm);
		submit.performClick();
		// Empty input is rejected by a toast before any dialog is built.
		assertEquals("验证码不能为空，请重新输入！", AppHost.toast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		code.setText("13700000009");
		submit.performClick();
		// In these dialogs the negative button submits; an unknown inviter is refused.
		answer(AlertDialog.BUTTON_NEGATIVE);
		awaitToast("邀请码无效");

		code.setText("13900000002");
		submit.performClick();
		assertEquals("您的邀请码为13900000002,是否提交？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(AlertDialog.BUTTON_NEGATIVE);
		// An accepted code credits the inviter with 20 points and records the pair in invitations.
		awaitToast("提交成功，邀请人获得20积分");
		assertEquals("13900000002", Store.str(StubServer.store().find("invitations", "sjhm", DRIVER), "azrsjhm"));
		assertEquals("20", Store.str(StubServer.store().find("accounts", "sjhm", "13900000002"), "jf"));

		// A second submission is refused because the driver already has an invitation row.
		submit.performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		awaitToast("您已填写过邀请码");
	}

	@Test
	public void recommendReachesEverySharePath() {
		// No sign-in is needed here, because the page only builds share intents.
		RecommendActivity rec = open(RecommendActivity.class);
		rec.findViewById(R.id.recommend_sms_ll).performClick();
		Intent sms = shadowOf(rec).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The SMS share uses an empty smsto: recipient and puts the pitch text in sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("非常好用"));

		rec.findViewById(R.id.recommend_qq_ll).performClick();
		assertEquals("分享失败！", AppHost.toast());
		// 微信替身不接收请求：只记日志，页面不变
		rec.findViewById(R.id.recommend_wx_ll).performClick();
		rec.findViewById(R.id.recommend_friend_ll).performClick();
		// After the SMS intent was taken, none of the other three entries leaves a started
		// activity.
		assertNull(shadowOf(rec).getNextStartedActivity());
	}

	@Test
	public void verifiedProfileConfirmedSavedAndShownAgain() {
		AppHost.signIn(DRIVER, "123456");
		PersonActivity person = open(PersonActivity.class);
		// Fields fill asynchronously from the server, so the name is awaited before the rest is
		// checked.
		AppHost.await(() -> text(person, R.id.prn_xm_tv).equals("张师傅"));
		assertEquals(DRIVER, text(person, R.id.prn_sjhm_tv));
		assertEquals("货运司机", text(person, R.id.prn_yhlx_tv));
		assertEquals("2030-12-31", text(person, R.id.prn_jzyxq_tv));
		assertEquals("高栏", ((Spinner) person.findViewById(R.id.prn_cx_sp)).getSelectedItem());
		assertEquals("9.6", text(person, R.id.prn_cc_b));

		((TextView) person.findViewById(R.id.prn_xm_tv)).setText("张大力");
		((TextView) person.findViewById(R.id.prn_gsmc_et)).setText("顺风车队");
		((TextView) person.findViewById(R.id.prn_cc_b)).setText("12.5");
		person.findViewById(R.id.prn_submit_b).performClick();
		// A verified user is warned before saving, and the negative button confirms.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("您已身份验证"));
		answer(AlertDialog.BUTTON_NEGATIVE);
		awaitToast("保存成功");
		assertTrue(person.isFinishing());
		Map<String, Object> user = StubServer.store().user(DRIVER);
		assertEquals("张大力", user.get("xm"));
		// Saving a verified profile leaves sfyz at "0" in the store.
		assertEquals("0", user.get("sfyz"));

		// Reopening reads the saved values back from the store.
		PersonActivity again = open(PersonActivity.class);
		AppHost.await(() -> text(again, R.id.prn_xm_tv).equals("张大力"));
		assertEquals("顺风车队", text(again, R.id.prn_gsmc_et));
		assertEquals("12.5", text(again, R.id.prn_cc_b));
	}

	@Test
	public void profileLengthRangeCancelAndUnverifiedSave() {
		// 资料还没到就点提交：什么也不发，页面留着
		AppHost.server();
		PersonActivity early = open(PersonActivity.class);
		early.findViewById(R.id.prn_submit_b).performClick();
		assertFalse(early.isFinishing());

		AppHost.signIn(DRIVER, "123456");
		PersonActivity person = open(PersonActivity.class);
		AppHost.await(() -> text(person, R.id.prn_xm_tv).equals("张师傅"));
		TextView length = (TextView) person.findViewById(R.id.prn_cc_b);
		// "." is not a number and 25 is above 20; both give the range toast and no dialog.
		length.setText(".");
		person.findViewById(R.id.prn_submit_b).performClick();
		assertEquals("输入的车长只能在0~20范围之内！", AppHost.toast());
		// Clearing toasts makes the next check read a new toast, not the one from the "." attempt.
		ShadowToast.reset();
		length.setText("25");
		person.findViewById(R.id.prn_submit_b).performClick();
		assertEquals("输入的车长只能在0~20范围之内！", AppHost.toast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An empty length passes validation and reaches the confirm dialog; the positive button
		// cancels, so the stored length stays 9.6.
		length.setText("");
		person.findViewById(R.id.prn_submit_b).performClick();
		AlertDialog cancelled = answer(AlertDialog.BUTTON_POSITIVE);
		AppHost.await(() -> !cancelled.isShowing());
		assertEquals("9.6", StubServer.store().user(DRIVER).get("cc"));

		// 未认证用户：标题栏的提交直接保存，不再询问
		StubServer.store().user(DRIVER).put("sfyz", "0");
		PersonActivity unverified = open(PersonActivity.class);
		AppHost.await(() -> text(unverified, R.id.prn_xm_tv).equals("张师傅"));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		unverified.findViewById(R.id.right).performClick();
		awaitToast("保存成功");
		// The latest dialog is the same object as before, which shows no confirmation was built.
		assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(unverified.isFinishing());
	}

	@Test
	public void verifyInfoShowsItsPage() {
		VerifyInfoActivity verify = open(VerifyInfoActivity.class);
		assertEquals("认证信息", text(verify, R.id.title));
		// The left title button closes the page.
		verify.findViewById(R.id.left).performClick();
		assertTrue(verify.isFinishing());
	}
}
