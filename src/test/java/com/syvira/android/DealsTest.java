/*
 * Tests the deal flows between a driver account and an agent account: applying, answering and
 * cancelling applications, deal records, ratings, honesty records and member cards. deal() seeds
 * rows straight into the stub store before sign-in. Tests then open activities with string extras,
 * press buttons on list rows, and check the toast, the list and the seeded maps. The seeded maps
 * are the same objects the stub server changes, so later field values show what the server did.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.activity.ApplyDealActivity;
import com.syvira.android.activity.ApplyForMeActivity;
import com.syvira.android.activity.DealRecordActivity;
import com.syvira.android.activity.EvaListActivity;
import com.syvira.android.activity.EvaluationActivity;
import com.syvira.android.activity.HonestActivity;
import com.syvira.android.activity.MapActivity;
import com.syvira.android.activity.MemberActivity;
import com.syvira.android.activity.MyApplyActivity;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.fragment.AgentMemberFragment;
import com.syvira.android.fragment.DriverMemberFragment;
import com.syvira.android.model.HonestRecordBean;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 交易：申请、向我申请、我的申请、交易记录、评价、诚信记录、会员资料 */
@RunWith(RobolectricTestRunner.class)
public class DealsTest {
	/**
	 * The driver applies and the agent publishes in every seeded deal.
	 */
	static final String DRIVER = "13800000001", AGENT = "13900000002";

	//服务器上的一笔交易（司机申请经纪人的货源），kv 为其余的键值
	static Map<String, Object> deal(String id, String hyid, String jyzt, String... kv) {
		// Resets the store first; the signIn that follows calls server() again, which returns
		// early and keeps the row.
		AppHost.server();
		Map<String, Object> d = new LinkedHashMap<>();
		// Defaults: the driver applies, the agent publishes, both ratings are empty, and the fees
		// are fixed.
		for (String[] p : new String[][] {{"id", id}, {"hyid", hyid}, {"sqr", DRIVER}, {"fbr", AGENT}, {"jyzt", jyzt}, {"sqrpj", ""}, {"fbrpj", ""},
				{"xxf", "200"}, {"yf", "3000"}, {"dsf", "0"}, {"jysj", "2024-05-03 10:00"}}) {
			d.put(p[0], p[1]);
		}
		// kv is read as key-value pairs that override the defaults; with five entries, pairs 0-1
		// and 2-3 are used and index 4 is dropped.
		for (int i = 0; i + 1 < kv.length; i += 2) {
			d.put(kv[i], kv[i + 1]);
		}
		// The same map is stored and returned, so the test sees the server's later changes.
		StubServer.store().table("deals").add(d);
		return d;
	}

	static <T extends Activity> T open(Class<T> c, String... extras) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		// Extras are read as pairs in the same way; an odd trailing entry is ignored.
		for (int k = 0; k + 1 < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		return Robolectric.buildActivity(c, i).setup().get();
	}

	//列表的第 i 行（等到列表有这么多行）
	static View row(Activity a, int i) {
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// Waits until the list has more than i child views.
		AppHost.await(() -> lv.getChildCount() > i);
		return lv.getChildAt(i);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	//列表为空时显示的提示
	static void awaitNoData(Activity a) {
		AppHost.await(() -> a.findViewById(R.id.tip).isShown() && "未查到相关数据！".equals(text(a.getWindow().getDecorView(), R.id.tip)));
	}

	@Test
	public void applyDealStoresTheFeesAndNotifies() {
		AppHost.signIn(DRIVER, "123456");
		List<Integer> got = new ArrayList<>();
		// Collects the cmd of every reply broadcast; 56 among them shows that the other party was
		// notified.
		new ApiClient(RuntimeEnvironment.getApplication(), (cmd, code, message, data) -> got.add(cmd)).register();
		ApplyDealActivity a = open(ApplyDealActivity.class, "lxsj", AGENT, "hyid", "1001");
		((TextView) a.findViewById(R.id.apply_xxf_et)).setText("200");
		((TextView) a.findViewById(R.id.apply_yf_et)).setText("3000");
		((TextView) a.findViewById(R.id.apply_sm_et)).setText("明天装车");
		a.findViewById(R.id.apply_submit_b).performClick();
		// The screen finishing marks that the reply was handled, so the toast is read after it.
		AppHost.await(a::isFinishing);
		assertEquals("申请已提交，请等待对方确认", AppHost.toast());
		Map<String, Object> d = StubServer.store().find("deals", "hyid", "1001");
		// dsf is empty because the form left that field blank, unlike the seeded default "0".
		assertEquals(List.of(DRIVER, AGENT, "申请中", "200", "3000", "", "明天装车"),
				List.of(d.get("sqr"), d.get("fbr"), d.get("jyzt"), d.get("xxf"), d.get("yf"), d.get("dsf"), d.get("sqsm")));
		assertTrue(got.contains(56));
	}

	@Test
	public void applyDealWithoutInfoFeeIsRefused() {
		AppHost.signIn(DRIVER, "123456");
		ApplyDealActivity a = open(ApplyDealActivity.class, "lxsj", AGENT, "hyid", "1001");
		((TextView) a.findViewById(R.id.apply_yf_et)).setText("3000");
		a.findViewById(R.id.apply_submit_b).performClick();
		AppHost.await(a::isFinishing);
		assertEquals("请填写信息费", AppHost.toast());
		// An empty deals table shows that no application was stored.
		assertTrue(StubServer.store().table("deals").isEmpty());
	}

	@Test
	public void applyForMeConfirmRefuseAndMemberCard() {
		// Seeded before signIn, whose call to server() returns early and keeps both rows.
		Map<String, Object> first = deal("1", "1001", "申请中"), second = deal("2", "1002", "申请中");
		AppHost.signIn(AGENT, "123456");
		ApplyForMeActivity a = open(ApplyForMeActivity.class);
		// Waiting for row 1 first ensures both rows are present.
		View r = row(a, 1);
		assertEquals("张师傅", text(row(a, 0), R.id.eva_name_tv));
		assertEquals("上海到广州家电8吨，求7.6米厢车", text(r, R.id.eva_hyms_tv));
		// On each row eva_one_b opens the card, eva_two_b agrees and eva_three_b refuses.
		row(a, 0).findViewById(R.id.eva_one_b).performClick();
		Intent card = shadowOf(a).getNextStartedActivity();
		assertEquals(MemberActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(DRIVER, card.getStringExtra("lxsj"));
		row(a, 0).findViewById(R.id.eva_two_b).performClick();
		// After agreeing, the list drops to one row, so the refused deal is then row 0.
		AppHost.await(() -> "已同意交易".equals(AppHost.toast()) && ((ListView) a.findViewById(R.id.listview)).getCount() == 1);
		assertEquals("已同意", first.get("jyzt"));
		row(a, 0).findViewById(R.id.eva_three_b).performClick();
		awaitNoData(a);
		assertEquals("已拒绝交易", AppHost.toast());
		assertEquals("已拒绝", second.get("jyzt"));
	}

	@Test
	public void myApplyCancel() {
		deal("1", "1001", "申请中");
		AppHost.signIn(DRIVER, "123456");
		MyApplyActivity a = open(MyApplyActivity.class);
		View r = row(a, 0);
		assertEquals(List.of("申请中", "李经理", "撤销"), List.of(text(r, R.id.eva_state_tv), text(r, R.id.eva_name_tv), text(r, R.id.eva_two_b)));
		r.findViewById(R.id.eva_two_b).performClick();
		awaitNoData(a);
		assertTrue(StubServer.store().table("deals").isEmpty());
	}

	@Test
	public void dealRecordsShowRatingsAndToggle() {
		// Deal 1 is rated by both sides, deal 2 only by the publisher, and deal 3 is still
		// pending; the count of 2 shows that pending deals are left out.
		deal("1", "1001", "已同意", "sqrpj", "5.0", "sqrpjsm", "货主爽快", "fbrpj", "4.0", "fbrpjsm", "准时到达");
		deal("2", "1002", "已同意", "fbrpj", "3.0", "fbrpjsm", "晚到半天");
		deal("3", "1002", "申请中");
		AppHost.signIn(DRIVER, "123456");
		DealRecordActivity a = open(DealRecordActivity.class);
		View both = row(a, 0), other = row(a, 1);
		assertEquals(2, ((ListView) a.findViewById(R.id.listview)).getCount());
		assertEquals(List.of("双方已评价", "李经理", "已评价"), List.of(text(both, R.id.deal_jyzt_tv), text(both, R.id.deal_jydx_tv), text(both, R.id.dfpjbz_tv)));
		assertEquals(5f, ((RatingBar) both.findViewById(R.id.wdpjdj_tv)).getRating(), 0);
		assertEquals(4f, ((RatingBar) both.findViewById(R.id.dfpjdj_tv)).getRating(), 0);
		assertEquals(View.VISIBLE, both.findViewById(R.id.transaction_evaluation_watch_rl).getVisibility());
		assertEquals(List.of("对方已评价", "晚到半天"), List.of(text(other, R.id.deal_jyzt_tv), text(other, R.id.no_info_tv)));
		assertEquals(View.VISIBLE, other.findViewById(R.id.transaction_evaluation_nowatch_rl).getVisibility());
		View panel = both.findViewById(R.id.transaction_evaluation_fl);
		// Each click toggles the comment panel and the button text.
		both.findViewById(R.id.deal_one_b).performClick();
		assertTrue(panel.getVisibility() == View.VISIBLE && "收起评论".equals(text(both, R.id.deal_one_b)));
		both.findViewById(R.id.deal_one_b).performClick();
		assertTrue(panel.getVisibility() == View.GONE && "查看评论".equals(text(both, R.id.deal_one_b)));
	}

	@Test
	public void evaluateLeavesTheListAndRatesTheMember() {
		Map<String, Object> d = deal("1", "1001", "已同意");
		AppHost.signIn(DRIVER, "123456");
		EvaListActivity list = open(EvaListActivity.class);
		row(list, 0).findViewById(R.id.eva_two_b).performClick();
		// peek leaves the intent queued for next(); the request intent is kept for receiveResult.
		Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
		EvaluationActivity eva = AppHost.next(list);
		((RatingBar) eva.findViewById(R.id.evaluation_pj_rb)).setRating(4);
		((TextView) eva.findViewById(R.id.evaluation_sm_et)).setText("装卸顺利");
		eva.findViewById(R.id.evaluation_submit_b).performClick();
		AppHost.await(eva::isFinishing);
		assertEquals("评价成功", AppHost.toast());
		// Result code 201 is passed back to the list, which then reloads as empty.
		assertEquals(201, shadowOf(eva).getResultCode());
		assertEquals(List.of("4.0", "装卸顺利"), List.of(d.get("sqrpj"), d.get("sqrpjsm")));
		shadowOf(list).receiveResult(started, 201, null);
		awaitNoData(list);
		// 51 is the cmd of the honesty-record reply for the agent, which now includes the driver's
		// rating.
		Bundle honest = AppHost.reply(ApiRequests.getHonestRecords(AGENT), 51);
		HonestRecordBean h = (HonestRecordBean) honest.getBundle("data").getParcelableArrayList("data").get(0);
		assertEquals(List.of("张师傅", "4.0"), List.of(h.name, h.rating));
	}

	@Test
	public void honestRecordsFromTheMemberCard() {
		deal("1", "1001", "已同意", "sqrpj", "5.0", "sqrpjsj", "2024-05-04 09:00");
		AppHost.signIn(DRIVER, "123456");
		MemberActivity card = open(MemberActivity.class, "lxsj", AGENT);
		// The card's fragment is added only after the member data arrives.
		AppHost.await(() -> card.getFragmentManager().findFragmentById(R.id.container) != null);
		card.findViewById(R.id.right).performClick();
		HonestActivity a = AppHost.next(card);
		View r = row(a, 0);
		assertEquals(List.of("张师傅", "货运司机", "上海到北京钢材20吨，求9.6米高栏", "2024-05-04 09:00"),
				List.of(text(r, R.id.honest_xm_tv), text(r, R.id.honest_yhlx_tv), text(r, R.id.honest_hyms_tv), text(r, R.id.honest_pjsj_tv)));
		assertEquals(5f, ((RatingBar) r.findViewById(R.id.honest_ptxy_rb)).getRating(), 0);
	}

	@Test
	public void driverCardAddRemoveFriendAndMap() {
		AppHost.signIn(AGENT, "123456");
		MemberActivity a = open(MemberActivity.class, "cardno", "2001", "lxsj", DRIVER, "from", "cars");
		// With these extras the card shows the driver fragment.
		AppHost.await(() -> a.getFragmentManager().findFragmentById(R.id.container) instanceof DriverMemberFragment);
		View v = a.findViewById(R.id.container);
		assertEquals(List.of("张师傅", "货运司机", "京A12345", "添加好友"),
				List.of(text(v, R.id.member_name_tv), text(v, R.id.member_yhlx_tv), text(v, R.id.member_cph_tv), text(v, R.id.member_submit_b)));
		// 重新连上后详情再到一次：名片仍只一张
		Fragment first = a.getFragmentManager().findFragmentById(R.id.container);
		// After the reconnect broadcast the details are fetched again and the fragment is
		// replaced; the child count shows that the old card was removed.
		AppHost.reconnected();
		AppHost.await(() -> a.getFragmentManager().findFragmentById(R.id.container) != first);
		assertEquals(1, ((ViewGroup) v).getChildCount());
		v.findViewById(R.id.member_submit_b).performClick();
		AppHost.await(() -> "删除好友".equals(text(v, R.id.member_submit_b)));
		// Adding a friend stores one fleet row, and removing the friend empties the table again.
		assertEquals(1, StubServer.store().table("fleet").size());
		v.findViewById(R.id.member_submit_b).performClick();
		AppHost.await(() -> "加为好友".equals(text(v, R.id.member_submit_b)));
		assertEquals("已删除好友", AppHost.toast());
		assertTrue(StubServer.store().table("fleet").isEmpty());
		v.findViewById(R.id.member_map_iv).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(List.of(MapActivity.class.getName(), "116.46", "39.92"),
				List.of(map.getComponent().getClassName(), map.getStringExtra("jd"), map.getStringExtra("wd")));
	}

	@Test
	public void agentCardCallsAfterTheSetDelay() {
		// server() runs before the screenAd table is edited, so the later signIn does not reset
		// it.
		AppHost.server();
		List<Map<String, Object>> ad = StubServer.store().table("screenAd");
		ad.clear();
		// A flag of 1 with 2 seconds sets the delay used on the agent's card.
		ad.add(new LinkedHashMap<>(Map.of("screenadflag", "1", "screenadsec", "2")));
		AppHost.signIn(DRIVER, "123456");
		MemberActivity a = open(MemberActivity.class, "lxsj", AGENT);
		AppHost.await(() -> a.getFragmentManager().findFragmentById(R.id.container) instanceof AgentMemberFragment);
		assertEquals("顺达物流信息部", text(a.findViewById(R.id.container), R.id.member_gsmc_tv));
		// No call has started yet before the delay runs out.
		assertNull(shadowOf(a).getNextStartedActivity());
		// Advancing the main looper by 2 seconds runs the delayed call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(List.of(Intent.ACTION_CALL, "tel:" + AGENT), List.of(call.getAction(), call.getDataString()));
	}

	@Test
	public void dealRules() {
		deal("1", "1001", "已同意");
		AppHost.signIn(AGENT, "123456");
		// 43 is the cmd of confirmDeal; an already agreed deal gets this message.
		assertEquals("该申请已处理或不存在", AppHost.reply(ApiRequests.confirmDeal("1", "1001"), 43).getString("message"));
		// A rating of 0.0 is refused with code 1.
		Bundle noStars = AppHost.reply(ApiRequests.evaluate(new HashMap<>(Map.of("hyid", "1001", "pjdj", "0.0"))), 46);
		assertEquals(List.of(1, "请选择评价等级"), List.of(noStars.getInt("code"), noStars.getString("message")));
		// Logs in as the driver on the same running service, switching user without signIn.
		AppHost.reply(ApiRequests.login(DRIVER, "123456", RuntimeEnvironment.getApplication()), 1);
		assertEquals("已同意的交易不能撤销", AppHost.reply(ApiRequests.cancelApply("1"), 45).getString("message"));
		// A number that has no member leaves the card showing the no-data tip.
		MemberActivity unknown = open(MemberActivity.class, "lxsj", "13700009999");
		awaitNoData(unknown);
	}
}
