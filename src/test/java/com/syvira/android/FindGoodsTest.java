/*
 * Robolectric tests of the driver's goods tab, run against StubServer. Each test signs in through
 * HomeTest.home, switches to the tab, and waits with AppHost.await until the adapter holds the
 * expected number of goods before asserting, because replies and pushes arrive asynchronously. The
 * static helpers read rows straight from the list adapter, insert goods into the server store and
 * push them, and reach the goods fragment's sound pool by reflection. The last test saves settings
 * through SystemSetActivity first and then checks that the list and the push alerts follow them.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvira.android.activity.SearchActivity;
import com.syvira.android.activity.SystemSetActivity;
import com.syvira.android.fragment.FindGoodsFragment;
import com.syvira.android.model.GoodBean;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.server.HomeCommands;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** 找货：收听线路的货源和已读标志、新货源推送（声音、震动按设置）、删除、广告条、搜索、常跑线路、刷新 */
@RunWith(RobolectricTestRunner.class)
public class FindGoodsTest {

	/**
	 * Selects the goods tab before the lookup, so the list found by id is the one that tab shows.
	 */
	static ListView goods(Activity home) {
		HomeTest.tab(home, R.id.tab_two);
		return (ListView) home.findViewById(R.id.listview);
	}

	/**
	 * Counts adapter items rather than laid-out child views, so rows that are not drawn still
	 * count.
	 */
	static int count(ListView list) {
		return list.getAdapter().getCount();
	}

	static String id(ListView list, int i) {
		// The cast assumes every adapter item is a GoodBean.
		return ((GoodBean) list.getAdapter().getItem(i)).goodsId;
	}

	static View row(ListView list, int i) {
		// A null convertView makes the adapter build a fresh, unattached row from its current
		// data, so callers see state that changed since the list was last drawn.
		return list.getAdapter().getView(i, null, list);
	}

	static boolean unread(ListView list, int i) {
		// A ticked info_ydbz_cb in the row marks the goods item as unread.
		return ((CheckBox) row(list, i).findViewById(R.id.info_ydbz_cb)).isChecked();
	}

	/** 经纪人发布一条货源（存入服务器，推送给收听该线路的司机） */
	static void publish(String hyid, String sfd, String sfdmc, String mdd, String mddmc) {
		// LinkedHashMap keeps the keys in insertion order; hyms is built from the two names, e.g.
		// publish("1005", "110100", "北京市", "310100", "上海市") gives "北京市到上海市百货3吨".
		Map<String, Object> g = new LinkedHashMap<>();
		g.put("hyid", hyid);
		g.put("fbr", "13900000002");
		g.put("sfd", sfd);
		g.put("sfdmc", sfdmc);
		g.put("mdd", mdd);
		g.put("mddmc", mddmc);
		g.put("zl", "3");
		g.put("dw", "吨");
		g.put("cc", "6.8");
		g.put("hyms", sfdmc + "到" + mddmc + "百货3吨");
		g.put("fbsj", "2024-05-03 09:00");
		// The record is stored before pushNewGoods runs, so a client that reloads its list after
		// the push also finds it.
		Store st = StubServer.store();
		st.table("goods").add(g);
		HomeCommands.pushNewGoods(st, g);
	}

	static SoundPool sounds(Activity home) throws Exception {
		// Reads the private soundPool field of the fragment now in R.id.container, so the goods
		// tab must already be showing; Field.get throws NullPointerException when no fragment is
		// there.
		Field f = FindGoodsFragment.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return (SoundPool) f.get(((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container));
	}

	static Vibrator vibrator(Activity home) {
		// Robolectric's shadow of this service records the duration of the last vibrate call,
		// which the tests read back.
		return (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void listenedGoodsReadStatePushRemovalDetail() throws Exception {
		Activity home = HomeTest.home("13800000001");
		ListView list = goods(home);
		AppHost.await(() -> count(list) == 2);
		assertEquals("常跑线路货源(2)", HomeTest.text(home, R.id.findgoods_tv));
		// Item 1004 is first and unread, the second item was already read, and the badge of 1
		// counts just that one unread item.
		assertEquals("1004", id(list, 0));
		assertTrue(unread(list, 0));
		assertFalse(unread(list, 1));
		assertEquals("5吨", ((TextView) row(list, 0).findViewById(R.id.zz)).getText().toString());
		assertEquals("1", HomeTest.text(home, R.id.message_findgoods_bv));

		// 收听的线路上有新货源：推送到最上面，提示音和震动；没收听的线路不推送
		publish("1006", "310100", "上海市", "440100", "广州市");
		// Both goods are published before the wait, so reaching exactly three items shows that
		// only 1005 was delivered; it goes to the top, unread, and lifts the badge to 2.
		publish("1005", "110100", "北京市", "310100", "上海市");
		AppHost.await(() -> count(list) == 3);
		assertEquals("1005", id(list, 0));
		assertTrue(unread(list, 0));
		assertEquals("2", HomeTest.text(home, R.id.message_findgoods_bv));
		assertEquals("常跑线路货源(3)", HomeTest.text(home, R.id.findgoods_tv));
		// With default settings a new push plays R.raw.recinfo and vibrates for 2000 ms; the last
		// test changes both.
		assertTrue(shadowOf(sounds(home)).wasResourcePlayed(R.raw.recinfo));
		assertEquals(2000, shadowOf(vibrator(home)).getMilliseconds());

		// 货源删除(57)或谈妥(58)：从列表去掉
		HomeCommands.pushRemoval("delInfo", "1005");
		AppHost.await(() -> count(list) == 2);
		assertEquals("1", HomeTest.text(home, R.id.message_findgoods_bv));

		// 点开未读的货源：详情页，已读，角标消失
		list.performItemClick(row(list, 0), 0, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals("1004", detail.getStringExtra("hyid"));
		assertFalse(unread(list, 0));
		assertEquals(View.INVISIBLE, home.findViewById(R.id.message_findgoods_layout).getVisibility());
	}

	@Test
	public void adBarsSearchCommonLinesRefresh() {
		Activity home = HomeTest.home("13800000001");
		ListView list = goods(home);
		AppHost.await(() -> count(list) == 2);
		TextView bar = (TextView) home.findViewById(R.id.find_ad_bar);
		TextView foot = (TextView) home.findViewById(R.id.find_ad_foot);
		// trim() lets the bar texts match even if the view pads them with spaces.
		assertEquals("欢迎使用，注册即送积分", bar.getText().toString().trim());
		assertEquals("上海到北京钢材急需高栏车", foot.getText().toString().trim());
		// Clicking the footer bar opens the detail of goods 1001.
		foot.performClick();
		assertEquals("1001", shadowOf(home).getNextStartedActivity().getStringExtra("hyid"));

		// 搜索：上海 → 广州，带回始发地和目的地，列表按它们筛选
		home.findViewById(R.id.find_search_b).performClick();
		Intent request = shadowOf(home).getNextStartedActivity();
		// Building SearchActivity from the recorded intent keeps the same Intent, which
		// receiveResult later matches to hand the result to the home screen.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
		pick(search, R.id.setline_sfd_ll, "上海", "上海市", "黄浦区");
		pick(search, R.id.setline_mdd_ll, "广东", "广州市", "天河区");
		search.findViewById(R.id.setline_submit_b).performClick();
		assertTrue(search.isFinishing());
		shadowOf(home).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// Only goods 1002 fits the chosen pair, and the header switches to the search title with
		// its count.
		AppHost.await(() -> count(list) == 1);
		assertEquals("1002", id(list, 0));
		assertEquals("搜索货源(1)", HomeTest.text(home, R.id.findgoods_tv));

		// 常跑线路页回来：重新取收听线路的货源（搜索时已收听全部线路）
		home.findViewById(R.id.find_left_b).performClick();
		Intent lines = shadowOf(home).getNextStartedActivity();
		assertEquals("com.syvira.android.activity.CommonLineActivity", lines.getComponent().getClassName());
		// Even a RESULT_CANCELED return with null data makes the tab reload the listened lines.
		shadowOf(home).receiveResult(lines, Activity.RESULT_CANCELED, null);
		AppHost.await(() -> count(list) == 3);
		assertEquals("常跑线路货源(3)", HomeTest.text(home, R.id.findgoods_tv));

		// 刷新：加载框，取到服务器上新的货源
		StubServer.store().table("goods").get(1).put("mdd", "110100");
		home.findViewById(R.id.refesh).performClick();
		// The loading dialog is up right after the click and is dismissed once the four items
		// arrive.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppHost.await(() -> count(list) == 4);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// 出错的回复（没有列表）：显示无数据，不崩溃
		StubServer.push("13800000001", "{\"cmd\":\"getGoodsList\",\"code\":1,\"message\":\"错误\",\"data\":[]}");
		// A reply with code 1 and an empty data array; the tip view is found in the list's parent,
		// not in the list itself.
		TextView tip = (TextView) ((View) list.getParent()).findViewById(R.id.tip);
		AppHost.await(() -> tip.isShown());
		assertEquals("未查到相关数据！", tip.getText().toString());
	}

	static void pick(Activity a, int field, String... labels) {
		// Clicks the field, then works on the latest dialog's grid, looked up once, so each tap
		// must refill that same grid with the next level's labels.
		a.findViewById(field).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		for (String label : labels) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// The first matching item is tapped and the scan stops; a label with no match gets
				// no tap.
				if (label.equals(grid.getAdapter().getItem(i))) {
					grid.performItemClick(null, i, i);
					break;
				}
			}
		}
	}

	@Test
	public void settingsKeptAndUsedByGoodsList() throws Exception {
		Activity home = HomeTest.home("13800000001");
		// The settings row is on the third tab.
		HomeTest.tab(home, R.id.tab_three);
		home.findViewById(R.id.tools_system_ll).performClick();
		ActivityController<SystemSetActivity> c = Robolectric.buildActivity(SystemSetActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		SystemSetActivity set = c.get();
		((SeekBar) set.findViewById(R.id.font_sb)).setProgress(5);
		// The test expects font progress 5 to be saved as size 20; unticking recinfo_cb turns the
		// sound off and hides promptlayout.
		set.findViewById(R.id.recinfo_cb).performClick();
		assertEquals(View.GONE, set.findViewById(R.id.promptlayout).getVisibility());
		SeekBar vibration = (SeekBar) set.findViewById(R.id.font_vibration);
		vibration.setProgress(3);
		// setProgress does not call onStopTrackingTouch, so the listener is called by hand to get
		// the toast.
		shadowOf(vibration).getOnSeekBarChangeListener().onStopTrackingTouch(vibration);
		assertEquals("震动3秒", AppHost.toast());
		// The preferences are read only after the screen is paused, stopped and destroyed.
		c.pause().stop().destroy();
		SharedPreferences sp = PreferenceUtils.getPreferences(home);
		assertEquals(20, sp.getInt("KEY_FONT_SIZE", 0));
		assertFalse(sp.getBoolean("KEY_RECINFO_VOICE", true));
		assertEquals(3, sp.getInt("KEY_FONT_TIME", 0));

		// 再打开设置：保存的值
		SystemSetActivity again = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
		// A fresh SystemSetActivity reads the saved values back into its controls.
		assertEquals(5, ((SeekBar) again.findViewById(R.id.font_sb)).getProgress());
		assertFalse(((CheckBox) again.findViewById(R.id.recinfo_cb)).isChecked());
		assertEquals(3, ((SeekBar) again.findViewById(R.id.font_vibration)).getProgress());

		// 找货列表按设置：字号20，新货源只震动3秒，不响
		ListView list = goods(home);
		AppHost.await(() -> count(list) == 2);
		float scaled = home.getResources().getDisplayMetrics().scaledDensity;
		// Size 20 is in scaled pixels, so getTextSize returns 20 * scaledDensity; the 0.01 delta
		// absorbs float rounding.
		assertEquals(20 * scaled, ((TextView) row(list, 0).findViewById(R.id.info_from_tv)).getTextSize(), 0.01);
		publish("1005", "110100", "北京市", "310100", "上海市");
		AppHost.await(() -> count(list) == 3);
		// The vibration now lasts the saved 3 seconds, 3000 ms, and no sound is played.
		assertEquals(3000, shadowOf(vibrator(home)).getMilliseconds());
		assertFalse(shadowOf(sounds(home)).wasResourcePlayed(R.raw.recinfo));
	}
}
