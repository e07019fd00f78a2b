/*
 * Tests the car screens end to end: looking at cars, searching with filters, the fleet list, the
 * user's own cars, car-length settings and the map. Helpers open activities through full setup,
 * choose places by clicking through the city dialog's grid, and wait for list rows with
 * AppHost.await. Each test signs in with a seeded account, adds rows straight into StubServer's
 * store when needed, drives views by id, and checks both the screen text and the store.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.syvira.android.activity.AddCarInfoActivity;
import com.syvira.android.activity.CarsActivity;
import com.syvira.android.activity.LookCarActivity;
import com.syvira.android.activity.MapActivity;
import com.syvira.android.activity.MemberActivity;
import com.syvira.android.activity.MyCarsActivity;
import com.syvira.android.activity.SearchCarActivity;
import com.syvira.android.activity.SetCarLengthActivity;
import com.syvira.android.activity.UserCarActivity;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** 车辆：看车（筛选、打电话），找车和我的车队，我的车辆（空载/满载、删除、添加），常找车长，车辆位置 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

	/**
	 * Builds the activity through create, start, resume and visible.
	 */
	static <T extends Activity> T open(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	//点开城市选择，依次点选各级地名
	static void pick(Activity a, int id, String... labels) {
		// The click opens a dialog, and its grid is reused for each level; the adapter is read
		// again on every label because a click replaces the grid's items with the next level.
		a.findViewById(id).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		for (String label : labels) {
			ListAdapter ad = grid.getAdapter();
			int i = 0;
			// A linear search with no bound: a label that is not listed runs past the last item
			// and fails inside the adapter.
			while (!label.equals(ad.getItem(i))) {
				i++;
			}
			// A null view is enough for the grid's listener; the position doubles as the id.
			grid.performItemClick(null, i, i);
		}
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	//列表显示出 n 行后取第 i 行
	static View row(ListView list, int n, int i) {
		// Waits for exactly n child views, so n must match the number of rows the list lays out.
		AppHost.await(() -> list.getChildCount() == n);
		return list.getChildAt(i);
	}

	static Store store() {
		return StubServer.store();
	}

	@Test
	public void lookCarsFilteredThenCallTheDriver() {
		AppHost.signIn("13900000002", "123456");
		// 本机位置已知（上海）：有定位的车行显示路线距离，没有定位的行不受影响
		PreferenceUtils.getEditor(RuntimeEnvironment.getApplication()).putString("com.syvira.jd", "121.47").putString("com.syvira.wd", "31.23").commit();
		LookCarActivity look = open(LookCarActivity.class, new Intent());
		ListView list = (ListView) look.findViewById(R.id.lc_list);
		// Waiting for two rows first ensures that both rows are already bound before their text is
		// read.
		assertEquals("张师傅", text(row(list, 2, 0), R.id.lc_item_name));
		// The distance text can arrive after the row itself, so it is awaited rather than read at
		// once.
		AppHost.await(() -> text(list.getChildAt(0), R.id.lc_item_loction).startsWith("距离："));
		assertEquals("暂无定位信息", text(list.getChildAt(1), R.id.lc_item_loction));

		look.findViewById(R.id.right).performClick();
		// Request code 101 identifies the search screen's result to the look screen.
		ShadowActivity.IntentForResult asked = shadowOf(look).getNextStartedActivityForResult();
		assertEquals(101, asked.requestCode);
		SearchCarActivity search = open(SearchCarActivity.class, asked.intent);
		search.findViewById(R.id.carsear_submit_b).performClick();
		// Submitting with no places chosen shows this toast and leaves the screen open.
		assertEquals("请选择目的地", AppHost.toast());
		assertFalse(search.isFinishing());
		// Three labels select province, city and district in that order.
		pick(search, R.id.carsear_sfd_ll, "上海", "上海市", "浦东新区");
		pick(search, R.id.carsear_mdd_ll, "广东", "广州市", "天河区");
		search.findViewById(R.id.carsear_cartype_b).performClick();
		AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 0 is checked, item 2 is checked, then item 0 is unchecked again, so only the third
		// type is left; the button shows it with a leading space.
		types.getListView().performItemClick(null, 0, 0);
		types.getListView().performItemClick(null, 2, 2);
		types.getListView().performItemClick(null, 0, 0);
		types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the dialog's dismissal update the button text.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(" 厢车", ((TextView) search.findViewById(R.id.carsear_cartype_b)).getText().toString());
		// 同一路线上的高栏车被车型筛掉
		Map<String, Object> other = new HashMap<>(store().find("cars", "cyid", "2002"));
		other.put("cyid", "2003");
		other.put("cx", "高栏");
		store().table("cars").add(other);
		((EditText) search.findViewById(R.id.carsear_carlength_b)).setText("8");
		search.findViewById(R.id.carsear_submit_b).performClick();
		// A complete form finishes the search screen with a result.
		assertTrue(search.isFinishing());
		// The result is handed back to the look screen with the original request intent, so its
		// request code 101 matches.
		shadowOf(look).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

		// 上海→广州、厢车、8米以内：只剩王师傅的车，没有定位
		AppHost.await(() -> list.getAdapter().getCount() == 1);
		View car = row(list, 1, 0);
		assertEquals("王师傅", text(car, R.id.lc_item_name));
		assertEquals("沪B67890", text(car, R.id.lc_item_cphm));
		assertEquals("暂无定位信息", text(car, R.id.lc_item_adress));
		car.findViewById(R.id.lc_item_phone).performClick();
		Intent[] call = new Intent[1];
		// Other started intents are consumed and skipped until an ACTION_CALL appears.
		AppHost.await(() -> (call[0] = shadowOf(look).getNextStartedActivity()) != null && Intent.ACTION_CALL.equals(call[0].getAction()));
		assertEquals("tel:13600000005", call[0].getDataString());
	}

	@Test
	public void carSearchAndMyCarsOpenTheMemberCard() {
		AppHost.signIn("13800000001", "123456");
		CarsActivity cars = open(CarsActivity.class, new Intent());
		pick(cars, R.id.car_sfd_ll, "北京", "北京市");
		((Spinner) cars.findViewById(R.id.car_type_sp)).setSelection(1);
		cars.findViewById(R.id.car_submit_b).performClick();
		ViewGroup container = (ViewGroup) cars.findViewById(R.id.container);
		// The container swaps the search form for a ListView once results arrive.
		AppHost.await(() -> container.getChildAt(0) instanceof ListView);
		View car = row((ListView) container.getChildAt(0), 1, 0);
		assertEquals("京A12345", text(car, R.id.item_cphm_tv));
		assertEquals("9.6米", text(car, R.id.item_cc_tv));
		assertEquals("北京市", text(car, R.id.item_sfd_tv));
		assertEquals("上海市", text(car, R.id.item_mdd_tv));
		((ListView) container.getChildAt(0)).performItemClick(car, 0, 0);
		Intent member = shadowOf(cars).getNextStartedActivity();
		assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
		assertEquals("13800000001", member.getStringExtra("lxsj"));
		assertEquals("2001", member.getStringExtra("cardno"));
		assertEquals("cars", member.getStringExtra("from"));

		// 回到搜索：载重超过所有车辆时留在搜索页，显示没有数据
		cars.findViewById(R.id.left).performClick();
		// The back button restores the search form, a ViewGroup that is not a ListView.
		AppHost.await(() -> container.getChildAt(0) instanceof ViewGroup && !(container.getChildAt(0) instanceof ListView));
		((EditText) cars.findViewById(R.id.car_dw_et)).setText("100");
		cars.findViewById(R.id.car_submit_b).performClick();
		TextView tip = (TextView) cars.findViewById(R.id.tip);
		AppHost.await(() -> tip.isShown() && "未查到相关数据！".equals(tip.getText().toString()));

		// 我的车队：本人的车和加为好友的车
		Map<String, String> friend = new HashMap<>();
		friend.put("cardno", "2002");
		// 20 is the cmd of the addFriend reply; code 0 means the friend row was stored.
		assertEquals(0, AppHost.reply(ApiRequests.addFriend(friend), 20).getInt("code"));
		MyCarsActivity mine = open(MyCarsActivity.class, new Intent());
		ViewGroup mc = (ViewGroup) mine.findViewById(R.id.container);
		AppHost.await(() -> mc.getChildAt(0) instanceof ListView);
		// Waits for two rows, the user's own car and the friend's car, then takes the second.
		View second = row((ListView) mc.getChildAt(0), 2, 1);
		assertEquals("沪B67890", text(second, R.id.item_cphm_tv));
	}

	@Test
	public void userCarsLoadedEmptyDeleteAndAddRefused() {
		AppHost.signIn("13800000001", "123456");
		UserCarActivity uc = open(UserCarActivity.class, new Intent());
		View car = row((ListView) uc.findViewById(R.id.uc_list), 1, 0);
		assertEquals("京A12345", text(car, R.id.uc_item_cphm));
		assertEquals("9.6米", text(car, R.id.uc_item_cc));
		TextView state = (TextView) car.findViewById(R.id.uc_item_state);
		assertEquals("空载", state.getText().toString());
		// Each click toggles the load state through the server; the toast confirms that the reply
		// came back.
		state.performClick();
		AppHost.await(() -> "已设为满载".equals(AppHost.toast()));
		assertEquals("满载", state.getText().toString());
		// In the store, clzt "1" is the full-load state set by the click.
		assertEquals("1", Store.str(store().find("cars", "cyid", "2001"), "clzt"));
		// 行重新绑定（滚出再滚回）仍显示刚设的状态
		ListView list = (ListView) uc.findViewById(R.id.uc_list);
		// Passing the old row as convertView binds it again the way a recycled row would be.
		assertEquals("满载", text(list.getAdapter().getView(0, car, list), R.id.uc_item_state));

		// 添加车辆：车牌的校验式是隐藏的空串，任何车牌都通不过，表单发不出去（车长超出范围的检查在它之后）
		uc.findViewById(R.id.right).performClick();
		// next() waits for the add-car screen that the right button starts and runs it.
		AddCarInfoActivity add = AppHost.next(uc);
		pick(add, R.id.addcar_sfd_b, "北京", "北京市", "朝阳区");
		pick(add, R.id.addcar_mdd_b, "上海", "上海市", "浦东新区");
		((EditText) add.findViewById(R.id.addcar_cphm_et)).setText("京B54321");
		((EditText) add.findViewById(R.id.addcar_cc_b)).setText("25");
		add.findViewById(R.id.addcar_commit).performClick();
		assertEquals("", AppHost.toast());
		assertFalse(add.isFinishing());
		// Two is the number of cars that reset loads, so no car was added.
		assertEquals(2, store().table("cars").size());

		// Deleting the only row empties the list, which then shows the no-data tip.
		car.findViewById(R.id.uc_item_delete).performClick();
		TextView tip = (TextView) uc.findViewById(R.id.tip);
		AppHost.await(() -> tip.isShown() && "未查到相关数据！".equals(tip.getText().toString()));
		assertEquals("删除成功", AppHost.toast());
		assertNull(store().find("cars", "cyid", "2001"));
	}

	@Test
	public void carLengthKeptAndGoodsReloaded() {
		AppHost.signIn("13800000001", "123456");
		// Seeds the start length on the user row, so the form must load it from the server.
		store().user("13800000001").put("cc1", "5");
		SetCarLengthActivity set = open(SetCarLengthActivity.class, new Intent());
		EditText from = (EditText) set.findViewById(R.id.car_qscd_et);
		EditText to = (EditText) set.findViewById(R.id.car_jscd_et);
		AppHost.await(() -> "5".equals(from.getText().toString()));
		boolean[] reloaded = new boolean[1];
		// Sets a flag when any reply with cmd 14 arrives after submit; the test waits on the flag
		// before checking the toast and the store.
		new ApiClient(set, (c, code, message, data) -> reloaded[0] |= c == 14).register();
		from.setText("6.8");
		to.setText("9.6");
		set.findViewById(R.id.car_submit_b).performClick();
		AppHost.await(() -> reloaded[0]);
		assertEquals("车长设置成功", AppHost.toast());
		assertTrue(set.isFinishing());
		// cc1 holds the start length and cc holds the end length.
		assertEquals("6.8", store().user("13800000001").get("cc1"));
		assertEquals("9.6", store().user("13800000001").get("cc"));

		// A fresh screen shows both saved values once it has loaded them from the server.
		SetCarLengthActivity again = open(SetCarLengthActivity.class, new Intent());
		EditText end = (EditText) again.findViewById(R.id.car_jscd_et);
		AppHost.await(() -> "9.6".equals(end.getText().toString()));
		assertEquals("6.8", ((EditText) again.findViewById(R.id.car_qscd_et)).getText().toString());
	}

	@Test
	public void mapShowsTheCarAndHandlesLocationBroadcasts() throws Exception {
		// jd is the longitude and wd the latitude, as the center check below shows.
		Intent at = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("jd", "116.46").putExtra("wd", "39.92");
		MapActivity map = open(MapActivity.class, at);
		// The map's center is read from BaiduMap's private center field.
		Field center = BaiduMap.class.getDeclaredField("center");
		center.setAccessible(true);
		LatLng point = (LatLng) center.get(((MapView) map.findViewById(R.id.mapview)).getMap());
		assertEquals(39.92, point.latitude, 1e-9);
		assertEquals(116.46, point.longitude, 1e-9);
		// With coordinates given, no tip view is in the layout.
		assertNull(map.findViewById(R.id.tip));
		// A broadcast with the action "network error" is expected to be logged under the
		// MapActivity tag.
		map.sendBroadcast(new Intent("network error"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("MapActivity").stream().anyMatch(l -> "网络出错".equals(l.msg)));

		// 没有经纬度：提示未定位
		MapActivity none = open(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
		assertEquals("未定位到该车辆位置", text(none.getWindow().getDecorView(), R.id.tip));
	}
}
