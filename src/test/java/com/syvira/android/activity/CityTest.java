/*
 * Robolectric tests that drive the same-city delivery screens as a signed-in agent or driver. They
 * check what each screen shows, which screen it starts and with which extras, and which rows end
 * up in the StubServer store. Static helpers do the plumbing: open builds and sets up an activity
 * from extras, back hands a finished child's result to its parent, text/type/row/rows read and
 * fill views and list adapters, press clicks a button on the latest AlertDialog and drains the
 * main looper, and stored looks up a row in the store. Server replies arrive later than the click
 * that caused them, so checks on them pass a condition to AppHost.await or awaitToast instead of
 * asserting at once. The tests expect the store to hold the contacts and the two orders they look
 * up by number.
 */
package com.syvira.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvira.android.AppHost;
import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.OrderItemBean;
import com.syvira.android.utils.Constants;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 同城配送：菜单、下单（按需/整车）、确认费用与支付、运单与跟踪、司机订单与拍照签收、常用联系人 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
	/**
	 * Login phone numbers for the two accounts; DRIVER is also the carrier number (cysjhm)
	 * expected on an order the agent places.
	 */
	static final String AGENT = "13900000002", DRIVER = "13800000001";

	/**
	 * Aims an intent at class c and runs it through Robolectric's setup, which takes the activity
	 * through create, start and resume; null extras give a plain intent.
	 */
	static <T extends Activity> T open(Class<T> c, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** 子页面 finish 后把它的结果交给打开它的页面 */
	static void back(Activity parent, Activity child) {
		// The child's own launching intent serves as the request; Robolectric uses it to find the
		// request code among the intents the parent started for a result, so the child must have
		// been opened that way.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/**
	 * Reads the text of the view with this id under root; the id must belong to a TextView or the
	 * cast fails.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Same lookup, starting from the activity's decor view.
	 */
	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Sets the text directly rather than through key events, so only text watchers on the field
	 * see the change.
	 */
	static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * Asks the adapter for a fresh view with no recycled view, so the row reflects the adapter's
	 * current data even when the ListView has not laid out its children.
	 */
	static View row(Activity a, int listId, int position) {
		ListView list = (ListView) a.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Counts adapter items, not the child views on screen.
	 */
	static int rows(Activity a, int listId) {
		return ((ListView) a.findViewById(listId)).getAdapter().getCount();
	}

	/**
	 * Passes AppHost.await a check that AppHost.toast() equals s exactly.
	 */
	static void awaitToast(String s) {
		AppHost.await(() -> s.equals(AppHost.toast()));
	}

	/**
	 * Robolectric's most recent AlertDialog, or null if none was shown, in which case callers fail
	 * with a NullPointerException.
	 */
	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 按对话框的按钮（按钮的监听经主线程消息调用） */
	static void press(int which) {
		dialog().getButton(which).performClick();
		// Robolectric's main looper holds posted work until it is idled, so without this the
		// assertions after a press would run before the listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Finds a row of a stub-server table by one column's value; the tests treat null as the row
	 * being gone.
	 */
	static Map<String, Object> stored(String table, String key, String value) {
		return StubServer.store().find(table, key, value);
	}

	/** 车长对话框：输入米数后确定 */
	static void carLength(Activity form, String metres) {
		// R.id.cc opens the car-length input dialog. The entered value then goes through the
		// form's own handling, so an entry of 40 comes back as 30 in allocationOrderWithCarTypes.
		form.findViewById(R.id.cc).performClick();
		((EditText) dialog().findViewById(R.id.setcarlen)).setText(metres);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** 常用联系人选取页：等列表载入，点第一条 */
	static void pick(Activity picker, String name) {
		// Requires exactly one row, so the store must hold a single contact of the kind being
		// picked.
		AppHost.await(() -> rows(picker, R.id.listview) == 1);
		assertEquals(name, text(row(picker, R.id.listview, 0), R.id.lxr));
		((ListView) picker.findViewById(R.id.listview)).performItemClick(null, 0, 0);
	}

	/**
	 * Launches the app, logs in, and opens the city menu from the home page. It then checks that
	 * the three menu buttons start their screens and that the tariff button loads help.html from
	 * the configured host.
	 */
	@Test
	public void cityMenuFromAgentFirstPage() {
		Activity home = AppHost.login(AppHost.loginScreen(AppHost.launch()), AGENT, "123456");
		home.findViewById(R.id.index_citydistribution).performClick();
		Activity menu = AppHost.next(home);
		ShadowActivity shadow = shadowOf(menu);
		// ids and screens are parallel arrays: the button ids[i] must start screens[i].
		int[] ids = { R.id.index_axfh, R.id.index_zcps, R.id.index_ydgl };
		Class<?>[] screens = { NeedAllocationActivity.class, AllocationActivity.class, CityOrderListActivity.class };
		for (int i = 0; i < ids.length; i++) {
			menu.findViewById(ids[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the start caused by its own click.
			assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.index_zfcx).performClick();
		Activity web = AppHost.next(menu);
		assertEquals("资费标准", text(web, R.id.title));
		assertEquals("http://" + Constants.serverHost() + "/app/help.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/**
	 * On-demand order. Submission errors come in a fixed order (car length, then receiver),
	 * contacts come from the address-book picker, and the filled form must reach the fee screen as
	 * extras.
	 */
	@Test
	public void needAllocationOrderWithPickedContacts() {
		AppHost.signIn(AGENT, "123456");
		NeedAllocationActivity form = open(NeedAllocationActivity.class, null);
		form.findViewById(R.id.right).performClick();
		// Submitting an empty form reports the missing car length first, so that check runs before
		// the contact checks.
		assertEquals("请设置车长", AppHost.toast());
		carLength(form, "5");
		assertEquals("米", text(form, R.id.cc_unit));
		type(form, R.id.yjfhsj, "14:00");

		// 发货人：从常用发货人中选
		form.findViewById(R.id.fhr_layout).performClick();
		Activity shipper = AppHost.next(form);
		shipper.findViewById(R.id.commonimg).performClick();
		Activity picker = AppHost.next(shipper);
		pick(picker, "王小姐");
		// The shipper page fills its phone field only once the picker's result has been delivered
		// back to it.
		back(shipper, picker);
		assertEquals("13700000011", text(shipper, R.id.send_goods_phone));
		shipper.findViewById(R.id.send_publish_commit).performClick();
		back(form, shipper);
		assertEquals("王小姐", text(form, R.id.fhr));
		form.findViewById(R.id.right).performClick();
		// With the shipper set, the receiver is now the first thing missing.
		assertEquals("请输入收货联系人信息", AppHost.toast());

		// 收货人：从常用收货人中选，填货物
		((ListView) form.findViewById(R.id.need_list)).performItemClick(null, 0, 0);
		Activity linkman = AppHost.next(form);
		linkman.findViewById(R.id.commonimg).performClick();
		Activity picker2 = AppHost.next(linkman);
		pick(picker2, "赵先生");
		back(linkman, picker2);
		type(linkman, R.id.publish_hwmc_et, "家具");
		type(linkman, R.id.publish_zl_et, "2");
		linkman.findViewById(R.id.rec_publish_commit).performClick();
		back(form, linkman);
		assertEquals("赵先生", text(row(form, R.id.need_list, 0), R.id.shr));
		// Deleting the only receiver row is refused with a toast, and the row stays.
		row(form, R.id.need_list, 0).findViewById(R.id.delete_btn).performClick();
		assertEquals("至少有一条收货人信息", AppHost.toast());

		form.findViewById(R.id.right).performClick();
		// The fee screen is started for a result with request code 500. In the extras, activity 1
		// marks the on-demand form, while the whole-vehicle form sends 2.
		ShadowActivity.IntentForResult fee = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(500, fee.requestCode);
		assertEquals(DetermineFeeActivity.class.getName(), fee.intent.getComponent().getClassName());
		Bundle b = fee.intent.getExtras();
		assertEquals(1, b.getInt("activity"));
		assertEquals("5", b.getString("mcarlen"));
		assertEquals("14:00", b.getString("mYjfhsj"));
		assertEquals("王小姐", b.getString("mSend_fhr"));
		// The goods name typed above is what getGoodsUnit returns.
		assertEquals("家具", ((OrderItemBean) ((List) b.get("list")).get(0)).getGoodsUnit());

		// 常用收货人在别处删光：选人页重新载入后列表随之清空
		Bundle receivers = new Bundle();
		// With com set to 2 the picker shows receivers, and exactly one is expected: the contact
		// picked earlier.
		receivers.putInt("com", 2);
		Activity picker3 = open(CurrentContactActivity.class, receivers);
		ListView shown = (ListView) picker3.findViewById(R.id.listview);
		AppHost.await(() -> shown.getCount() == 1);
		// The receiver is removed straight from the stub store rather than through the app; after
		// AppHost.reconnected the picker's list is expected to drop to zero rows.
		StubServer.store().table("linkmen").remove(stored("linkmen", "lxr", "赵先生"));
		AppHost.reconnected();
		AppHost.await(() -> shown.getCount() == 0);
	}

	/**
	 * Whole-vehicle order: car types chosen in a multi-choice dialog, an over-long car length, a
	 * shipper and receiver typed by hand, and an extra blank receiver row that blocks submission
	 * until deleted.
	 */
	@Test
	public void allocationOrderWithCarTypes() {
		AppHost.signIn(AGENT, "123456");
		AllocationActivity form = open(AllocationActivity.class, null);
		form.findViewById(R.id.zdcl).performClick();
		// The taps toggle items 0, 1 and 2 on, then item 1 off, leaving 0 and 2 checked; the field
		// then shows their two labels joined by a comma.
		dialog().getListView().performItemClick(null, 0, 0);
		dialog().getListView().performItemClick(null, 1, 1);
		dialog().getListView().performItemClick(null, 2, 2);
		dialog().getListView().performItemClick(null, 1, 1);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("平板,厢车", text(form, R.id.zdcl));
		carLength(form, "40");
		// An entry of 40 metres is shown as 30.
		assertEquals("30", text(form, R.id.cc));
		type(form, R.id.yjfhsj, "09:30");

		// 发货人：手写，手机须11位
		form.findViewById(R.id.fhr_layout).performClick();
		Activity shipper = AppHost.next(form);
		type(shipper, R.id.send_goods_name, "钱先生");
		// Seven digits fail the phone check; the eleven-digit 13700000015 below passes.
		type(shipper, R.id.send_goods_phone, "1370000");
		type(shipper, R.id.send_goods_address, "上海市静安区南京西路1号");
		shipper.findViewById(R.id.send_publish_commit).performClick();
		assertEquals("请输入正确的手机号码", AppHost.toast());
		type(shipper, R.id.send_goods_phone, "13700000015");
		shipper.findViewById(R.id.send_publish_commit).performClick();
		back(form, shipper);

		// 收货人：第一条填好，多加的空行不能提交，删掉后可以
		((ListView) form.findViewById(R.id.need_list)).performItemClick(null, 0, 0);
		Activity linkman = AppHost.next(form);
		type(linkman, R.id.publish_shrxm_et, "周女士");
		type(linkman, R.id.publish_shrsj_et, "13700000016");
		type(linkman, R.id.publish_shrdz_et, "上海市长宁区仙霞路9号");
		type(linkman, R.id.publish_hwmc_et, "钢材");
		type(linkman, R.id.publish_zl_et, "3");
		((Spinner) linkman.findViewById(R.id.publish_unit_sp)).setSelection(1);
		linkman.findViewById(R.id.rec_publish_commit).performClick();
		back(form, linkman);
		// 再次打开该收货人：单位仍是所选的公斤
		((ListView) form.findViewById(R.id.need_list)).performItemClick(null, 0, 0);
		// Reopening the row must restore the chosen unit, not the spinner's first item.
		assertEquals("公斤", ((Spinner) AppHost.next(form).findViewById(R.id.publish_unit_sp)).getSelectedItem());
		// add_contacts appends an empty receiver row, which makes submission fail; deleting row 1
		// brings the list back to one row.
		form.findViewById(R.id.add_contacts).performClick();
		assertEquals(2, rows(form, R.id.need_list));
		form.findViewById(R.id.right).performClick();
		assertEquals("请输入收货联系人信息", AppHost.toast());
		row(form, R.id.need_list, 1).findViewById(R.id.delete_btn).performClick();
		assertEquals(1, rows(form, R.id.need_list));

		form.findViewById(R.id.right).performClick();
		// Here the fee screen's intent is read from the activity AppHost.next returns, not from
		// the for-result record.
		Intent fee = AppHost.next(form).getIntent();
		// Activity 2 marks the whole-vehicle form, and mZDCL carries the joined car types.
		assertEquals(2, fee.getIntExtra("activity", 0));
		assertEquals("平板,厢车", fee.getStringExtra("mZDCL"));
		assertEquals("钱先生", fee.getStringExtra("mSend_fhr"));
	}

	/**
	 * Opens the fee screen as the on-demand form would, with one receiver and a fixed date.
	 * payType goes into the bean: 1 shows 货到付款 on the fee screen, and 2 goes down the
	 * online-payment path.
	 */
	static DetermineFeeActivity feeScreen(String carLength, String payType) {
		Bundle b = new Bundle();
		b.putInt("activity", 1);
		b.putString("mcarlen", carLength);
		b.putString("mDate", "2024-06-01");
		b.putString("mYjfhsj", "14:00");
		b.putString("mSend_fhr", "王小姐");
		ArrayList<OrderItemBean> list = new ArrayList<>();
		list.add(new OrderItemBean(true, "赵先生", "上海市徐汇区漕溪路200号", "13700000012", "", "家具", 2.0, "吨", null, payType, "1"));
		b.putParcelableArrayList("list", (ArrayList) list);
		return open(DetermineFeeActivity.class, b);
	}

	/**
	 * Covers the fee screen's receiver row, the Alipay account check, placing an order after pause
	 * and resume, and a car length too long for any driver, which leaves the screen open.
	 */
	@Test
	public void feeScreenPlacesOrderWithDriver() {
		AppHost.signIn(AGENT, "123456");
		DetermineFeeActivity fee = feeScreen("5", "1");
		View r = row(fee, R.id.need_list, 0);
		assertEquals("赵先生", text(r, R.id.shr));
		assertEquals("2.0吨", text(r, R.id.zl));
		assertEquals("货到付款", text(r, R.id.fkfs));
		assertEquals("5", text(fee, R.id.cc));
		// 发货人的键被隐藏（空串），页面上为空
		assertEquals("", text(fee, R.id.fhr));
		// 提交上方的按钮检查支付宝账户（替身：没有账户）
		View submit = fee.findViewById(R.id.submit_btn);
		ViewGroup box = (ViewGroup) submit.getParent();
		// The account-check button is found as the sibling just before submit_btn in the same
		// parent.
		box.getChildAt(box.indexOfChild(submit) - 1).performClick();
		awaitToast("检查结果为：false");

		// 离开再回来后下单，回复照样送到
		fee = Robolectric.buildActivity(DetermineFeeActivity.class, fee.getIntent()).setup().pause().resume().get();
		fee.findViewById(R.id.submit_btn).performClick();
		awaitToast("下单成功");
		assertTrue(fee.isFinishing());
		// orders is the store's table list and is read again after the second submit. The new
		// order is its last row.
		List<Map<String, Object>> orders = StubServer.store().table("cityOrders");
		Map<String, Object> o = orders.get(orders.size() - 1);
		assertEquals(AGENT, o.get("sjhm"));
		assertEquals(DRIVER, o.get("cysjhm"));
		assertEquals("5", o.get("cc"));
		assertEquals("0", o.get("ddzt"));

		// 没有够长的车：不下单，页面留着
		DetermineFeeActivity tooLong = feeScreen("12", "1");
		tooLong.findViewById(R.id.submit_btn).performClick();
		// 同一连接上后发的请求有了回复，下单的回复（失败，页面不提示）已先到
		AppHost.reply(ApiRequests.cityOrderList(AGENT), 80);
		// Still three rows: the earlier order made the third, and the refused one added none.
		assertEquals(3, orders.size());
		assertFalse(tooLong.isFinishing());
	}

	@Test
	public void onlinePaymentStopsAtBlankDatePattern() {
		AppHost.signIn(AGENT, "123456");
		DetermineFeeActivity fee = feeScreen("5", "2");
		// 订单先发出；订单号的日期格式是隐藏的空串，substring(0, 15) 失败，到不了支付
		assertThrows(StringIndexOutOfBoundsException.class, () -> fee.findViewById(R.id.submit_btn).performClick());
		awaitToast("下单成功");
		assertEquals(3, StubServer.store().table("cityOrders").size());

		// 支付宝替身答未支付：提示失败
		new AlipayRunnable(fee, "total_fee=\"1\"").run();
		awaitToast("支付失败");
	}

	/**
	 * Agent's order list: switching the order type, tracking rows, cancelling (ddzt becomes -1),
	 * deleting (hzsc becomes 1), and the detail screen for status 1.
	 */
	@Test
	public void cityOrdersCancelDeleteAndTracking() {
		AppHost.signIn(AGENT, "123456");
		CityOrderListActivity list = open(CityOrderListActivity.class, null);
		AppHost.await(() -> rows(list, R.id.order_list) == 1);
		assertEquals("下单", text(row(list, R.id.order_list, 0), R.id.ddzt));
		((RadioButton) list.findViewById(R.id.dzlx_zcps)).setChecked(true);
		assertEquals("202405010002", text(row(list, R.id.order_list, 0), R.id.ddh));
		assertEquals("已送达", text(row(list, R.id.order_list, 0), R.id.ddzt));
		// 已送达单的跟踪：首行是空心点，这一行复用给第二行时换回实心点
		((ListView) list.findViewById(R.id.order_list)).performItemClick(null, 0, 0);
		Activity done = AppHost.next(list);
		AppHost.await(() -> rows(done, R.id.order_listinfo) == 2);
		ListView track = (ListView) done.findViewById(R.id.order_listinfo);
		View first = track.getAdapter().getView(0, null, track);
		assertEquals(View.VISIBLE, first.findViewById(R.id.hollowround).getVisibility());
		assertEquals(View.GONE, track.getAdapter().getView(1, first, track).findViewById(R.id.hollowround).getVisibility());
		((RadioButton) list.findViewById(R.id.dzlx_axfh)).setChecked(true);

		((ListView) list.findViewById(R.id.order_list)).performItemClick(null, 0, 0);
		Activity info = AppHost.next(list);
		AppHost.await(() -> rows(info, R.id.order_listinfo) == 1);
		assertEquals("已下单，由张师傅（京A12345）承运", text(row(info, R.id.order_listinfo, 0), R.id.gzms));
		assertEquals("取消订单", text(info, R.id.right));
		info.findViewById(R.id.right).performClick();
		// Cancelling is confirmed in the store first; after that the screen shows 已取消 and the
		// button turns into delete.
		AppHost.await(() -> "-1".equals(stored("cityOrders", "ddh", "202405010001").get("ddzt")));
		assertEquals("已取消", text(info, R.id.ddzt));
		assertEquals("删除订单", text(info, R.id.right));

		info.findViewById(R.id.right).performClick();
		// The negative button confirms the deletion; only then is hzsc set, the detail page
		// finishes and the order leaves the list.
		press(DialogInterface.BUTTON_NEGATIVE);
		AppHost.await(() -> "1".equals(stored("cityOrders", "ddh", "202405010001").get("hzsc")));
		assertTrue(info.isFinishing());
		AppHost.await(() -> rows(list, R.id.order_list) == 0);

		// 状态1显示为"确定"，可删除
		Bundle b = new Bundle();
		b.putString("mDdh", "202405010002");
		b.putString("mDdzt", "1");
		// The detail screen is opened directly from extras; mDdh and mDdzt are all it needs here.
		Activity confirmed = open(CityOrderInfoActivity.class, b);
		assertEquals("确定", text(confirmed, R.id.ddzt));
		assertEquals("删除订单", text(confirmed, R.id.right));
		assertEquals(View.VISIBLE, confirmed.findViewById(R.id.right).getVisibility());
	}

	/**
	 * Driver side: pickup, delivery, photo sign-off with an upload that fails once, deleting a
	 * delivered order, and calling the receiver.
	 */
	@Test
	public void driverPicksUpDeliversWithPhotoAndDeletes() throws Exception {
		AppHost.signIn(DRIVER, "123456");
		CityDriverActivity driver = open(CityDriverActivity.class, null);
		// The driver sees two orders, with the one in progress first.
		AppHost.await(() -> rows(driver, R.id.citydriver_listview) == 2);
		assertEquals("202405010001", text(row(driver, R.id.citydriver_listview, 0), R.id.ydh));

		// 进行中的订单不能删
		row(driver, R.id.citydriver_listview, 0).findViewById(R.id.del_driver).performClick();
		// In this dialog the negative button confirms; deleting an order that is still in progress
		// is refused.
		press(DialogInterface.BUTTON_NEGATIVE);
		awaitToast("订单进行中，不能删除");

		View r = row(driver, R.id.citydriver_listview, 0);
		r.findViewById(R.id.qrqh).performClick();
		// r is a detached view from row(), yet its buttons act on order 202405010001 and update
		// its own status text.
		assertEquals("已提货", text(r, R.id.ydzt));
		awaitToast("提货成功");
		// A second pickup is refused because the order is already picked up.
		r.findViewById(R.id.qrqh).performClick();
		awaitToast("订单状态为已提货，不能提货");

		// 送达，再选拍照签收：相机存下照片，签收页上传到服务器替身
		r.findViewById(R.id.qrjh).performClick();
		awaitToast("送达成功");
		// Delivery sets ddzt to 3 in the store.
		assertEquals("3", stored("cityOrders", "ddh", "202405010001").get("ddzt"));
		assertEquals("是否需要拍照签收？", shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_NEGATIVE);
		// Answering the dialog with the negative button starts the camera with an output file URI.
		Intent camera = shadowOf(driver).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The test plays the camera: it writes an 8x8 JPEG to the requested path, then returns
		// RESULT_OK so the driver screen opens the sign-off page.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(driver).receiveResult(camera, Activity.RESULT_OK, null);
		Activity entry = AppHost.next(driver);
		assertEquals("202405010001", text(entry, R.id.ydh));
		// 照片已不在：提示上传失败，留在签收页
		byte[] taken = Files.readAllBytes(photo.toPath());
		photo.delete();
		entry.findViewById(R.id.pzqs_btn).performClick();
		awaitToast("上传失败，请重新上传图片！");
		Files.write(photo.toPath(), taken);
		entry.findViewById(R.id.pzqs_btn).performClick();
		AppHost.await(() -> stored("cityImages", "ddh", "202405010001") != null);
		String url = Store.str(stored("cityImages", "ddh", "202405010001"), "tpdz");
		// The upload is found by the image URL stored for the order, and its data must be as long
		// as the photo file.
		assertEquals(photo.length(), ((byte[]) stored("uploads", "url", url).get("data")).length);

		// 已送达的可删；电话图标拨收货人手机
		row(driver, R.id.citydriver_listview, 1).findViewById(R.id.del_driver).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		awaitToast("删除成功");
		AppHost.await(() -> rows(driver, R.id.citydriver_listview) == 1);
		row(driver, R.id.citydriver_listview, 0).findViewById(R.id.phoneimage).performClick();
		Intent call = shadowOf(driver).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone icon dials the receiver's number on the order, 13700000012.
		assertEquals("tel:13700000012", call.getData().toString());
	}

	/**
	 * Address book: shipper and receiver tabs, adding with the phone check, editing, deleting, and
	 * reloading when the page resumes.
	 */
	@Test
	public void addressBookAddEditDelete() {
		AppHost.signIn(AGENT, "123456");
		ActivityController<ContactActivity> c = Robolectric.buildActivity(ContactActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup();
		ContactActivity book = c.get();
		AppHost.await(() -> rows(book, R.id.listview) == 1);
		assertEquals("王小姐", text(row(book, R.id.listview, 0), R.id.lxr));
		((RadioButton) book.findViewById(R.id.dzlx_sh)).setChecked(true);
		assertEquals("赵先生", text(row(book, R.id.listview, 0), R.id.lxr));

		// 新增收货人：手机须11位
		book.findViewById(R.id.add_contacts).performClick();
		// The book is paused while the add page is open; the later resume is where it is expected
		// to reload.
		c.pause();
		Activity add = AppHost.next(book);
		type(add, R.id.lxdz, "上海市黄浦区人民路5号");
		type(add, R.id.lxr, "吴先生");
		// Ten digits fail the phone check.
		type(add, R.id.lxsj, "1370000001");
		add.findViewById(R.id.save).performClick();
		assertEquals("请输入正确的手机号码", AppHost.toast());
		type(add, R.id.lxsj, "13700000017");
		add.findViewById(R.id.save).performClick();
		awaitToast("添加成功");
		assertTrue(add.isFinishing());
		// dzlx 2 marks a receiver, the kind shown on the selected tab.
		assertEquals("2", stored("linkmen", "lxr", "吴先生").get("dzlx"));
		c.resume();
		AppHost.await(() -> rows(book, R.id.listview) == 2);

		// 修改：点该行，改名保存
		assertEquals("吴先生", text(row(book, R.id.listview, 0), R.id.lxr));
		((ListView) book.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		Activity edit = AppHost.next(book);
		assertEquals("13700000017", text(edit, R.id.lxsj));
		type(edit, R.id.lxr, "吴经理");
		edit.findViewById(R.id.save).performClick();
		awaitToast("修改成功");
		assertEquals("13700000017", stored("linkmen", "lxr", "吴经理").get("lxsj"));

		// 删除
		row(book, R.id.listview, 0).findViewById(R.id.delete_btn).performClick();
		// The row leaves the list at once, before the store shows the deletion.
		assertEquals(1, rows(book, R.id.listview));
		AppHost.await(() -> stored("linkmen", "lxr", "吴经理") == null);

		// 另一收货人在别处删掉：回到本页重新载入，列表随之清空
		StubServer.store().table("linkmen").remove(stored("linkmen", "lxr", "赵先生"));
		c.pause().resume();
		AppHost.await(() -> ((ListView) book.findViewById(R.id.listview)).getCount() == 0);
	}
}
