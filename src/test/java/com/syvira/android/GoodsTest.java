/*
 * Robolectric tests of the goods screens against StubServer: detail, publishing and editing,
 * reusing an earlier publication, the publisher's own list, assigning a driver, favourites and
 * searching by route. Most tests sign in with AppHost.signIn, build the activity directly from an
 * Intent, wait with AppHost.await for asynchronous replies and then check the server store.
 * Started screens are read back from Robolectric's recorded intents, and results are handed back
 * with receiveResult. publishGoods also opens a second raw socket as the driver to catch the push
 * that a publication sends out.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.activity.AgentMainActivity;
import com.syvira.android.activity.ApplyDealActivity;
import com.syvira.android.activity.AssignDriverActivity;
import com.syvira.android.activity.CollectActivity;
import com.syvira.android.activity.DetailActivity;
import com.syvira.android.activity.DriverMainActivity;
import com.syvira.android.activity.HistoryActivity;
import com.syvira.android.activity.MemberActivity;
import com.syvira.android.activity.PublishGoodsActivity;
import com.syvira.android.activity.SearchActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.PubRecordBean;
import com.syvira.android.pay.AliPayActivity;
import com.syvira.android.utils.Constants;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** 货源：详情、发布与修改、重新发布、我的货源、指派司机、收藏、按线路找货 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
	/**
	 * Both accounts sign in with "123456"; AGENT is also the publisher of the seeded goods the
	 * tests open.
	 */
	static final String DRIVER = "13800000001", AGENT = "13900000002";

	/**
	 * Searches v's subtree; the found view must be a TextView or the cast fails.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Searches through the decor view, so views anywhere in the activity's window are found.
	 */
	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Sets the text directly; no key events are sent.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	//城市选择对话框里依次点选
	static void pick(String... labels) {
		// The grid is looked up once from the latest dialog, so each tap must refill that grid
		// with the next level; every label must be present, since the scan stops only on a match.
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		for (String label : labels) {
			int i = 0;
			while (!label.equals(grid.getAdapter().getItem(i))) {
				i++;
			}
			grid.performItemClick(null, i, i);
		}
	}

	/**
	 * A null convertView builds a fresh row from the adapter's current data.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static Intent started(Activity a, Class<?> c) {
		// Pops the next recorded start, so consecutive calls see consecutive starts.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	static DetailActivity detail(String hyid, boolean collect) {
		// setup() takes the screen through create, start and resume; the collect extra sets how
		// the favourite button starts out.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("hyid", hyid).putExtra("collect", collect);
		return Robolectric.buildActivity(DetailActivity.class, i).setup().get();
	}

	/**
	 * Unlike the two-argument form, this does not check the target class, so it also serves
	 * intents such as ACTION_CALL.
	 */
	static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void goodsDetail() {
		AppHost.signIn(DRIVER, "123456");
		// Map.of is immutable, so it is copied into a LinkedHashMap that the store can change; the
		// car has the same sfd and mdd as goods 1001 and clzt "0".
		Map<String, Object> car = new LinkedHashMap<>(Map.of("sfd", "310100", "mdd", "110100", "sfdmc", "上海市", "mddmc", "北京市", "clzt", "0",
				"xm", "王师傅", "sjhm", "13700000009", "wzms", "上海市嘉定区"));
		StubServer.store().table("cars").add(car);
		// 发布者得到的评价
		StubServer.store().table("deals").add(new LinkedHashMap<>(Map.of("id", "1", "hyid", "1002", "sqr", DRIVER, "fbr", AGENT, "jyzt", "已同意", "sqrpj", "4", "fbrpj", "")));
		// The deals row above gives goods 1002's publisher sqrpj "4", which this detail shows as
		// the publisher's rating.
		DetailActivity a = detail("1001", false);
		AppHost.await(() -> "上海市".equals(text(a, R.id.detail_begin_tv)));
		assertEquals("北京市", text(a, R.id.detail_end_tv));
		assertEquals("钢材", text(a.findViewById(R.id.detail_good_name), R.id.value));
		assertEquals("顺达物流信息部", text(a.findViewById(R.id.detail_good_xwmc), R.id.value));
		assertEquals("阅读次数:4次", text(a, R.id.detail_readtimes));
		assertEquals(4f, ((RatingBar) a.findViewById(R.id.detail_ptxy)).getRating(), 0f);
		// Opening the detail records a reads row for the goods.
		assertNotNull(StubServer.store().find("reads", "hyid", "1001"));
		// 同线路的运力：专线在先，每5秒轮换
		TextView offer = a.findViewById(R.id.mytitle);
		// The offer rotation starts with the dedicated line, shown in zx_layout.
		AppHost.await(() -> "顺达物流".equals(offer.getText().toString()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.zx_layout).getVisibility());

		assertEquals("电话联系", text(a, R.id.detail_call_phone));
		// For this driver the button dials the publisher at once with ACTION_CALL.
		a.findViewById(R.id.detail_call_phone).performClick();
		Intent call = started(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getDataString());
		a.findViewById(R.id.detail_sqjy_b).performClick();
		Intent apply = started(a, ApplyDealActivity.class);
		assertEquals("1001", apply.getStringExtra("hyid"));
		assertEquals(AGENT, apply.getStringExtra("lxsj"));
		a.findViewById(R.id.detail_hyxx_b).performClick();
		assertEquals(AGENT, started(a, MemberActivity.class).getStringExtra("lxsj"));

		// 收藏与取消收藏：标题栏右侧随之改变
		TextView right = a.findViewById(R.id.bar).findViewById(R.id.right);
		// Each tap toggles the favourite on the server; the label flips only after the reply.
		right.performClick();
		AppHost.await(() -> "取消收藏".equals(right.getText().toString()));
		assertEquals("收藏成功", AppHost.toast());
		assertNotNull(StubServer.store().find("favorites", "hyid", "1001"));
		right.performClick();
		AppHost.await(() -> "收藏".equals(right.getText().toString()));
		assertNull(StubServer.store().find("favorites", "hyid", "1001"));

		// 插屏广告（3秒后）经替身不展示，详情照常
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("钢材", text(a.findViewById(R.id.detail_good_name), R.id.value));
		// The rotation reaches the car added above, and callphone dials that car's sjhm.
		AppHost.await(() -> "王师傅".equals(offer.getText().toString()));
		a.findViewById(R.id.callphone).performClick();
		assertEquals("tel:13700000009", started(a).getDataString());
	}

	@Test
	public void detailPayModeAndFailures() {
		AppHost.signIn(DRIVER, "123456");
		// 有效期已过：在线支付
		StubServer.store().user(DRIVER).put("yxq", "2020-01-01");
		// The user's yxq is set to a past value before the detail loads, so the contact button
		// starts AliPayActivity with request code 300.
		DetailActivity a = detail("1002", true);
		AppHost.await(() -> "在线支付".equals(text(a, R.id.detail_call_phone)));
		a.findViewById(R.id.detail_call_phone).performClick();
		IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AliPayActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(300, pay.requestCode);
		// 未收藏的取消收藏：服务器拒绝，标题不变
		TextView right = a.findViewById(R.id.bar).findViewById(R.id.right);
		// collect=true makes the button start as cancel though no favourite exists; the server
		// refuses and the label stays.
		right.performClick();
		AppHost.await(() -> "您没有收藏该货源".equals(AppHost.toast()));
		assertEquals("取消收藏", right.getText().toString());
		// 已撤销的货源：无数据
		DetailActivity gone = detail("9999", false);
		// No goods 9999 exist, so only the tip shows.
		AppHost.await(() -> gone.findViewById(R.id.tip).isShown() && "未查到相关数据！".equals(text(gone, R.id.tip)));
	}

	@Test
	public void publishGoods() throws Exception {
		AppHost.signIn(AGENT, "123456");
		// 收听北京—上海的司机在线
		try (Socket driver = new Socket(System.getProperty("syvira.server"), Constants.SERVER_PORT)) {
			// try-with-resources closes the driver socket at the end; the 10 second timeout makes
			// a missing line fail the read instead of hanging.
			driver.setSoTimeout(10000);
			driver.getOutputStream().write((ApiRequests.login(DRIVER, "123456", RuntimeEnvironment.getApplication()) + "\n").getBytes(StandardCharsets.UTF_8));
			BufferedReader in = new BufferedReader(new InputStreamReader(driver.getInputStream(), StandardCharsets.UTF_8));
			// Reads the login reply first, so the driver is online before the goods are published.
			in.readLine();

			PublishGoodsActivity a = Robolectric.buildActivity(PublishGoodsActivity.class).setup().get();
			a.findViewById(R.id.publish_sfd_b).performClick();
			// Three nested labels choose the sfd, and three more the mdd below.
			pick("北京", "北京市", "北京市");
			a.findViewById(R.id.publish_mdd_b).performClick();
			pick("上海", "上海市", "上海市");
			type(a, R.id.publish_hwmc_et, "水泥");
			type(a, R.id.publish_xqcc_b, "9.6");
			type(a, R.id.publish_zl_et, "30");
			type(a, R.id.publish_bz_et, "袋装");
			a.findViewById(R.id.publish_cx_btn).performClick();
			AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
			// Items are tapped 2, 1, 2 before confirming; the single type expected in cx relies on
			// the second tap on item 2 undoing the first.
			shadowOf(types).clickOnItem(2);
			shadowOf(types).clickOnItem(1);
			shadowOf(types).clickOnItem(2);
			types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the work posted by the positive button before submitting.
			shadowOf(Looper.getMainLooper()).idle();
			a.findViewById(R.id.publish_commit).performClick();
			AppHost.await(a::isFinishing);
			assertEquals("发布成功", AppHost.toast());
			Map<String, Object> g = StubServer.store().find("goods", "hm", "水泥");
			// One joined string checks all stored fields at once, e.g. "北京市→上海市 9.6 平板 30吨 袋装 "
			// followed by AGENT.
			assertEquals("北京市→上海市 9.6 平板 30吨 袋装 " + AGENT, Store.str(g, "sfdmc") + "→" + Store.str(g, "mddmc") + " " + Store.str(g, "cc") + " "
					+ Store.str(g, "cx") + " " + Store.str(g, "zl") + Store.str(g, "dw") + " " + Store.str(g, "bz") + " " + Store.str(g, "lxsj"));
			String line;
			// Lines before the recInfo push are skipped; the socket timeout bounds the wait.
			while (!(line = in.readLine()).contains("recInfo")) {
				continue;
			}
			assertTrue(line.contains("\"hyid\":\"" + Store.str(g, "hyid") + "\""));
			// 出现在我的货源中
			Bundle r = AppHost.reply(ApiRequests.publishRecords(), 3);
			ArrayList<PubRecordBean> rows = r.getBundle("data").getParcelableArrayList("data");
			assertEquals(Store.str(g, "hyid"), rows.get(0).memberId);
		}
	}

	@Test
	public void publishRefusesMissingFields() {
		AppHost.signIn(AGENT, "123456");
		PublishGoodsActivity a = Robolectric.buildActivity(PublishGoodsActivity.class).setup().get();
		// With nothing filled in, the mdd check is the first to fail.
		a.findViewById(R.id.publish_commit).performClick();
		assertEquals("请选择目的地", AppHost.toast());
		a.findViewById(R.id.publish_mdd_b).performClick();
		pick("上海", "上海市", "上海市");
		// 25 lies outside the 0 to 20 range the form accepts.
		type(a, R.id.publish_xqcc_b, "25");
		a.findViewById(R.id.publish_commit).performClick();
		assertEquals("只能输入0~20之内的数！", AppHost.toast());
		// Reset so the same text below must come from the second submit.
		ShadowToast.reset();
		// A lone "." is not a number and is refused too.
		type(a, R.id.publish_xqcc_b, ".");
		a.findViewById(R.id.publish_commit).performClick();
		assertEquals("只能输入0~20之内的数！", AppHost.toast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void editPublishedGoods() {
		AppHost.signIn(AGENT, "123456");
		// This screen takes HYID in upper case, unlike the hyid extra of the other screens.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishGoodsActivity.class).putExtra("HYID", "1001");
		PublishGoodsActivity a = Robolectric.buildActivity(PublishGoodsActivity.class, i).setup().get();
		AppHost.await(() -> "钢材".equals(text(a, R.id.publish_hwmc_et)));
		assertEquals("上海市", text(a, R.id.publish_sfd_b));
		assertEquals("北京市", text(a, R.id.publish_mdd_b));
		assertEquals("高栏", text(a, R.id.publish_cx_btn));
		// common_content is hidden when an existing item is edited.
		assertEquals(View.GONE, a.findViewById(R.id.common_content).getVisibility());
		type(a, R.id.publish_zl_et, "25");
		a.findViewById(R.id.publish_commit).performClick();
		AppHost.await(a::isFinishing);
		assertEquals("修改成功", AppHost.toast());
		// Only zl was changed, and the stored row shows the new value.
		assertEquals("25", Store.str(StubServer.store().find("goods", "hyid", "1001"), "zl"));
	}

	@Test
	public void reuseEarlierPublication() {
		AppHost.signIn(AGENT, "123456");
		PublishGoodsActivity p = Robolectric.buildActivity(PublishGoodsActivity.class).setup().get();
		// The title bar's right button opens HistoryActivity with request code 500.
		p.findViewById(R.id.bar).findViewById(R.id.right).performClick();
		IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(500, started.requestCode);
		HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
		ListView list = h.findViewById(R.id.history_listview);
		AppHost.await(() -> list.getAdapter().getCount() == 4);
		// re_btn on row 1 finishes the history screen with that record as its result.
		View row = row(list, 1);
		assertEquals("北京市", text(row, R.id.detail_begin_tv));
		row.findViewById(R.id.re_btn).performClick();
		assertTrue(h.isFinishing());
		// Handing the result back fills the publish form with that record's fields.
		shadowOf(p).receiveResult(started.intent, shadowOf(h).getResultCode(), shadowOf(h).getResultIntent());
		assertEquals("机械设备", text(p, R.id.publish_hwmc_et));
		assertEquals("北京市", text(p, R.id.publish_sfd_b));
		assertEquals("上海市", text(p, R.id.publish_mddm_et));
		assertEquals("12", text(p, R.id.publish_zl_et));
	}

	@Test
	public void myPublishedGoods() {
		AppHost.signIn(AGENT, "123456");
		// Built directly after signIn, without the login intent.
		AgentMainActivity home = Robolectric.buildActivity(AgentMainActivity.class).setup().get();
		home.findViewById(R.id.tab_three).performClick();
		// The list exists only once tab three's page is shown, so both the lookup and the count
		// are awaited.
		AppHost.await(() -> home.findViewById(R.id.listview) != null && ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount() == 4);
		ListView list = home.findViewById(R.id.listview);
		// root is the parent of zx_layout and gives access to the tip, bar and offer views of the
		// same page.
		View root = (View) home.findViewById(R.id.zx_layout).getParent(), first = row(list, 0);
		assertEquals("北京市", text(first, R.id.detail_begin_tv));
		assertEquals("2024-05-02 08:15", text(first, R.id.time));
		// 推送的运力：线路相交的空载司机和专线，电话图标拨打
		AppHost.await(() -> "张师傅".equals(text(root, R.id.mytitle)));
		root.findViewById(R.id.callphone).performClick();
		assertEquals("tel:" + DRIVER, started(home).getDataString());
		// The row buttons act on the row's goods, 1004: two_b edits it and one_b assigns a driver.
		first.findViewById(R.id.two_b).performClick();
		assertEquals("1004", started(home, PublishGoodsActivity.class).getStringExtra("HYID"));
		first.findViewById(R.id.one_b).performClick();
		assertEquals("1004", started(home, AssignDriverActivity.class).getStringExtra("hyid"));
		// 撤销一条
		first.findViewById(R.id.three_b).performClick();
		// three_b revokes 1004 and deletes it from the server store.
		AppHost.await(() -> list.getAdapter().getCount() == 3);
		assertNull(StubServer.store().find("goods", "hyid", "1004"));
		// 删除路线：确认后删除全部
		root.findViewById(R.id.bar).findViewById(R.id.right).performClick();
		// This dialog confirms with BUTTON_NEGATIVE; afterwards no goods with fbr AGENT remain.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.await(() -> root.findViewById(R.id.tip).isShown() && "未查到相关数据！".equals(text(root, R.id.tip)));
		assertNull(StubServer.store().find("goods", "fbr", AGENT));
	}

	@Test
	public void assignDriver() {
		AppHost.signIn(AGENT, "123456");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AssignDriverActivity.class).putExtra("hyid", "1001").putExtra("hyms", "上海到北京钢材");
		AssignDriverActivity a = Robolectric.buildActivity(AssignDriverActivity.class, i).setup().get();
		assertEquals("上海到北京钢材", text(a, R.id.assign_hwsm_tv));
		a.findViewById(R.id.assign_provider).performClick();
		// The first tap, with no phone typed, is refused.
		AppHost.await(() -> "请输入司机手机号码".equals(AppHost.toast()));
		type(a, R.id.assign_phone_et, DRIVER);
		type(a, R.id.assign_yf_et, "3000");
		a.findViewById(R.id.assign_provider).performClick();
		AppHost.await(() -> "指派成功".equals(AppHost.toast()));
		// Assigning creates a deal already in state 已同意 with the typed yf.
		Map<String, Object> deal = StubServer.store().find("deals", "hyid", "1001");
		assertEquals(DRIVER + " 已同意 3000", Store.str(deal, "sqr") + " " + Store.str(deal, "jyzt") + " " + Store.str(deal, "yf"));
	}

	@Test
	public void favourites() {
		AppHost.signIn(DRIVER, "123456");
		// Favourites are added through the API first, with the replies awaited by AppHost.reply.
		AppHost.reply(ApiRequests.collect("1001"), 40);
		AppHost.reply(ApiRequests.collect("1003"), 40);
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listview);
		AppHost.await(() -> list.getAdapter().getCount() == 2);
		View first = row(list, 0);
		assertEquals("上海市", text(first, R.id.collect_sfd_tv));
		assertEquals("上海到北京钢材20吨，求9.6米高栏", text(first, R.id.collect_hyms_tv));
		first.findViewById(R.id.btn_watch).performClick();
		// AppHost.next builds the activity that the list started.
		DetailActivity d = AppHost.next(a);
		// Opened from favourites, the detail starts with the cancel label.
		assertEquals("取消收藏", text(d.findViewById(R.id.bar), R.id.right));
		AppHost.await(() -> "钢材".equals(text(d.findViewById(R.id.detail_good_name), R.id.value)));
		first.findViewById(R.id.delete_btn).performClick();
		// The row leaves the adapter at once, without waiting for the server; the server removal
		// is awaited after.
		assertEquals(1, list.getAdapter().getCount());
		AppHost.await(() -> StubServer.store().find("favorites", "hyid", "1001") == null);
	}

	@Test
	public void searchGoodsByRoute() {
		AppHost.signIn(DRIVER, "123456");
		DriverMainActivity home = Robolectric.buildActivity(DriverMainActivity.class).setup().get();
		home.findViewById(R.id.tab_two).performClick();
		// Builds the driver home directly and waits for its two listened goods before searching.
		AppHost.await(() -> home.findViewById(R.id.listview) != null && ((ListView) home.findViewById(R.id.listview)).getAdapter().getCount() == 2);
		ListView list = home.findViewById(R.id.listview);
		home.findViewById(R.id.find_search_b).performClick();
		// The search screen is started for a result and rebuilt from its recorded intent.
		IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
		s.findViewById(R.id.setline_sfd_ll).performClick();
		pick("上海", "上海市", "上海市");
		s.findViewById(R.id.setline_mdd_ll).performClick();
		pick("广东", "广州市", "广州市");
		assertEquals("广州市", text(s, R.id.setline_mdd_tv));
		s.findViewById(R.id.setline_submit_b).performClick();
		assertTrue(s.isFinishing());
		shadowOf(home).receiveResult(started.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		AppHost.await(() -> list.getAdapter().getCount() == 1);
		// The single remaining row goes to the chosen mdd city.
		assertEquals("广州市", text(row(list, 0), R.id.info_to_tv));
	}
}
