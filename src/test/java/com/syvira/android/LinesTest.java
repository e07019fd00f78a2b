/*
 * Drives the driver's route list end to end against the stub server: it signs in, checks the two
 * seeded rows, adds a third row through SetLineActivity, switches listening on and off, and
 * deletes a route after confirming. The push check uses two paths at once. An ApiClient registered
 * on the list activity collects goods from replies with code 33, while agentPublishes opens its
 * own socket, logs in as the second account and publishes goods on the new route. countLines then
 * reads the server's lines table directly, which shows the deletion reached the server.
 */
package com.syvira.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.activity.CommonLineActivity;
import com.syvira.android.activity.SetLineActivity;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.GoodBean;
import com.syvira.android.utils.Constants;
import com.syvira.server.Store;
import com.syvira.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 常用线路：列表，添加（SetLineActivity），收听/取消收听，全部收听，确认后删除；收听的线路有新货源时推送给司机 */
@RunWith(RobolectricTestRunner.class)
public class LinesTest {

	//第 i 行的始发地、目的地和收听按钮文字
	static List<String> line(ListView list, int i) {
		// getChildAt indexes the row views currently attached to the list, so i is a visible row
		// position, not an adapter position.
		View r = list.getChildAt(i);
		return List.of(CarsTest.text(r, R.id.cl_sfd_tv), CarsTest.text(r, R.id.cl_mdd_tv), CarsTest.text(r, R.id.cl_b));
	}

	//另一台手机上的经纪人登录并发布一条上海→广州的货源
	static void agentPublishes() throws Exception {
		Map<String, String> goods = new HashMap<>();
		goods.put("sfd", "310100");
		goods.put("mdd", "440100");
		goods.put("hwmc", "服装");
		goods.put("zl", "3");
		goods.put("dw", "吨");
		goods.put("lxdh", "13900000002");
		// One connection carries both requests, with login written before the publish line;
		// try-with-resources closes the socket once the publish reply is read.
		try (Socket so = new Socket(Constants.serverHost(), Constants.SERVER_PORT)) {
			OutputStream out = so.getOutputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(so.getInputStream(), StandardCharsets.UTF_8));
			out.write((ApiRequests.login("13900000002", "123456", null) + "\n" + ApiRequests.publishGoods(goods) + "\n").getBytes(StandardCharsets.UTF_8));
			// Skips every reply line until one contains addGoodsInfo; if the stream ends first,
			// readLine returns null and the call throws, so the test fails instead of waiting.
			while (!in.readLine().contains("addGoodsInfo")) {
			}
		}
	}

	@Test
	public void addListenDeleteLinesAndGetTheirGoods() throws Exception {
		AppHost.signIn("13800000001", "123456");
		CommonLineActivity cl = CarsTest.open(CommonLineActivity.class, new Intent());
		ListView list = (ListView) cl.findViewById(R.id.cl_listview);
		CarsTest.row(list, 2, 0);
		assertEquals(List.of("北京市", "上海市", "取消收听"), line(list, 0));
		assertEquals(List.of("上海市", "北京市", "收听"), line(list, 1));

		// 添加：未选目的地时提示，选好后发布，回到列表重新载入
		cl.findViewById(R.id.cl_submit_b).performClick();
		// Clicking add starts SetLineActivity for a result; the recorded request code 100 and its
		// intent are reused to build that screen and later to answer the list.
		ShadowActivity.IntentForResult asked = shadowOf(cl).getNextStartedActivityForResult();
		assertEquals(100, asked.requestCode);
		SetLineActivity set = CarsTest.open(SetLineActivity.class, asked.intent);
		set.findViewById(R.id.setline_submit_b).performClick();
		assertEquals("请选择目的地", AppHost.toast());
		CarsTest.pick(set, R.id.setline_sfd_ll, "上海", "上海市");
		CarsTest.pick(set, R.id.setline_mdd_ll, "广东", "广州市");
		set.findViewById(R.id.setline_submit_b).performClick();
		AppHost.await(set::isFinishing);
		assertEquals("线路添加成功", AppHost.toast());
		// The answer is RESULT_CANCELED with no data, yet a third row is still expected, so the
		// reload must not depend on the result code.
		shadowOf(cl).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		CarsTest.row(list, 3, 2);
		assertEquals(List.of("上海市", "广州市", "收听"), line(list, 2));

		// 收听后，该线路上新发布的货源推送给本司机
		ArrayList<GoodBean> pushed = new ArrayList<>();
		// Registered before listening is switched on so the push cannot arrive unobserved; only
		// replies with code 33 are collected.
		new ApiClient(cl, (c, code, m, data) -> {
			if (c == 33) {
				pushed.addAll(data.<GoodBean>getParcelableArrayList("data"));
			}
		}).register();
		list.getChildAt(2).findViewById(R.id.cl_b).performClick();
		AppHost.await(() -> "取消收听".equals(line(list, 2).get(2)));
		agentPublishes();
		AppHost.await(() -> !pushed.isEmpty());
		assertEquals("广州市", pushed.get(0).destination);

		// Turning row 0 off first lets the all-listen click below show a visible change on that
		// row.
		list.getChildAt(0).findViewById(R.id.cl_b).performClick();
		AppHost.await(() -> "收听".equals(line(list, 0).get(2)));
		// 标题栏右键：全部收听
		cl.findViewById(R.id.right).performClick();
		AppHost.await(() -> "取消收听".equals(line(list, 0).get(2)) && "取消收听".equals(line(list, 1).get(2)));

		// 删除：确认框的“确定”在否定按钮上
		list.getChildAt(2).findViewById(R.id.cl_delete_b).performClick();
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The confirm label sits on the negative button, so clicking BUTTON_NEGATIVE is what
		// deletes.
		assertEquals("确定", confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.await(() -> list.getAdapter().getCount() == 2);
		// Checked in the server store, not the list: no line with the added pair remains, and
		// exactly one 110100→310100 line is left.
		assertEquals(0, countLines("310100", "440100"));
		assertEquals(1, countLines("110100", "310100"));
	}

	static int countLines(String sfd, String mdd) {
		int n = 0;
		for (Map<String, Object> l : StubServer.store().table("lines")) {
			n += Store.str(l, "sfd").equals(sfd) && Store.str(l, "mdd").equals(mdd) ? 1 : 0;
		}
		return n;
	}
}
