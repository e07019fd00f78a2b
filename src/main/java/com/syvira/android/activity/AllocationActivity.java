/*
 * Collects a whole-vehicle delivery order on one screen. Car type and car length come from
 * dialogs, while the shipper and each consignee are edited on child activities whose results are
 * written back here. validateInput gates the next step. Consignees live in contacts: each row is
 * an OrderItemBean whose flag stays false until SetLinkmanActivity returns data for that row's
 * position. The consignee ListView sits inside a ScrollView, so after every change to contacts the
 * adapter is notified and fitListHeight resizes the list to show all rows.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.model.OrderItemBean;
import com.syvira.android.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 同城配送：整车配送下单（车型、车长、发货时间、发货人、收货人），下一步到确认费用
 */
public class AllocationActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set to the running activity in onCreate so other classes can reach it, and never cleared in
	 * this file.
	 */
	public static AllocationActivity instance = null;
	TextView carTypeView, carTypeHint, carLengthView, unitView, dateView, sendTimeView;
	TextView senderView, addressView, senderPhoneView, senderMobileView;
	ScrollView scrollView;
	// 收货人列表
	ListView contactList;
	/**
	 * Always holds at least one row, added in onCreate. This file only appends rows or replaces
	 * them by position, and never removes them.
	 */
	ArrayList<OrderItemBean> contacts;
	BaseAdapter contactAdapter;
	/**
	 * Reset to an empty builder each time the car type dialog opens. The dialog listeners get this
	 * activity and can fill it from there.
	 */
	StringBuilder selectedTypes;
	Intent carIntent;

	/** 必填项检查，不通过时提示 */
	boolean validateInput() {
		// The three field checks run in the order shown, and only the first failure becomes the
		// toast.
		String tip = null;
		if (TextUtils.isEmpty(carLengthView.getText()))
			tip = "请设置车长";
		else if (TextUtils.isEmpty(sendTimeView.getText()))
			tip = "请输入发货时间";
		else if (TextUtils.isEmpty(senderView.getText()))
			tip = "请输入发货人信息";
		// Runs only when the field checks passed, and stops at the first row whose flag is still
		// false. For example, with two rows where only the first was filled, the second row gives
		// the consignee tip.
		for (int i = 0; tip == null && i < contacts.size(); i++) {
			if (!contacts.get(i).getFlag())
				tip = "请输入收货联系人信息";
		}
		if (tip != null)
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
		return tip == null;
	}

	/** 收货人列表放在ScrollView里，按行高撑开 */
	void fitListHeight(ListView listView) {
		// Measures each row with an unspecified size, then adds the divider gaps between rows.
		// Three rows of 60 px with 2 px dividers give 180 + 2 × 2 = 184 px.
		int height = 0;
		for (int i = 0; i < contactAdapter.getCount(); i++) {
			View item = contactAdapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		listView.getLayoutParams().height = height
				+ listView.getDividerHeight() * (contactAdapter.getCount() - 1);
		// Without this the new layout height would not take effect until some other layout pass.
		listView.requestLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zdcl:
			String[] items = { "平板", "高栏", "厢车", "冷藏", "危险", "高低板", "集装箱" };
			selectedTypes = new StringBuilder();
			// The checked-state array is new and all false, so every opening of the dialog starts
			// with no car type ticked.
			new AlertDialog.Builder(this).setTitle("指定车型")
					.setMultiChoiceItems(items, new boolean[items.length],
							new AllocationMultiChoiceListener(this, items))
					.setNegativeButton("取消", new AllocationDismissListener(this))
					.setPositiveButton("确定", new AllocationClearListener(this)).show();
			break;
		case R.id.cc:
			View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_carlength, null);
			new AlertDialog.Builder(this).setTitle("车长要求").setView(dialogView)
					.setNegativeButton("取消", new AllocationDialogDismissListener(this))
					.setPositiveButton("确定", new AllocationCarLengthListener(this, dialogView)).show();
			break;
		case R.id.fhr_layout:
			Intent intent = new Intent(this, SetShipperActivity.class);
			// Content 11 plus the current shipper texts lets the shipper page open prefilled for
			// editing.
			intent.putExtra("content", 11);
			intent.putExtra("mfhr", senderView.getText().toString());
			intent.putExtra("mfhsj", senderPhoneView.getText().toString());
			intent.putExtra("mfhdh", senderMobileView.getText().toString());
			intent.putExtra("mfhdz", addressView.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.add_contacts:
			// Appends an unfilled row, resizes the list, then posts the scroll so it runs after
			// the layout pass that shows the new row.
			contacts.add(new OrderItemBean(false, null, null, null, null, null, null, null, null, null, null));
			contactAdapter.notifyDataSetChanged();
			fitListHeight(contactList);
			scrollView.post(new AllocationScrollToBottomTask(this));
			break;
		}
	}

	/** 点收货人行：填写或修改该收货人 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderItemBean item = contacts.get(position);
		Intent intent = new Intent(this, SetLinkmanActivity.class);
		// The position goes out as "Item" and comes back in the result, so the same row is
		// replaced.
		intent.putExtra("Item", position);
		// Only a filled row sends its values and content 11. An unfilled row opens the consignee
		// page empty.
		if (item.getFlag()) {
			intent.putExtra("content", 11);
			intent.putExtra("mshrxm", item.getOrderId());
			intent.putExtra("mshrdz", item.getGoodsName());
			intent.putExtra("mshrdh", item.getGoodsType());
			intent.putExtra("mshrsj", item.getGoodsCode());
			intent.putExtra("mhwmc", item.getGoodsUnit());
			intent.putExtra("mzl", item.getAmount().doubleValue());
			intent.putExtra("msfzx", item.getDueTime());
			intent.putExtra("mfkfs", item.getRemark());
			intent.putExtra("munit", item.getStatus());
		}
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Dispatches on resultCode rather than requestCode. Result 1 carries the shipper fields
		// and result 2 carries one consignee row; any other result changes nothing.
		switch (resultCode) {
		case 1: // 发货人
			Bundle b = data.getExtras();
			senderView.setText(b.getString("mfhr"));
			senderPhoneView.setText(b.getString("mfhsj"));
			senderMobileView.setText(b.getString("mfhdh"));
			addressView.setText(b.getString("mfhdz"));
			break;
		case 2: // 收货人及货物
			b = data.getExtras();
			// Replaces the row at "Item" with a filled bean whose flag is true. Double.valueOf
			// throws if "mzl" is not a numeric string.
			contacts.set(b.getInt("Item"), new OrderItemBean(true, b.getString("mshrxm"),
					b.getString("mshrdz"), b.getString("mshrsj"), b.getString("mshrdh"),
					b.getString("mhwmc"), Double.valueOf(b.getString("mzl")), b.getString("munit"),
					null, b.getString("mfkfs"), b.getString("msfzx")));
			contactAdapter.notifyDataSetChanged();
			fitListHeight(contactList);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allocation);
		instance = this;
		new TitleBar(this, new AllocationActionListener(this)).setTitle("整车配送");
		carTypeView = (TextView) findViewById(R.id.zdcl);
		carTypeHint = (TextView) findViewById(R.id.zdcl_tip);
		carLengthView = (TextView) findViewById(R.id.cc);
		unitView = (TextView) findViewById(R.id.cc_unit);
		dateView = (TextView) findViewById(R.id.date);
		sendTimeView = (TextView) findViewById(R.id.yjfhsj);
		senderView = (TextView) findViewById(R.id.fhr);
		addressView = (TextView) findViewById(R.id.fhdz);
		senderPhoneView = (TextView) findViewById(R.id.fhlxsj);
		senderMobileView = (TextView) findViewById(R.id.fhlxdh);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		contactList = (ListView) findViewById(R.id.need_list);
		// Only the date is shown, in four-digit year, month and day order.
		dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

		// 先放一条待填写的收货人
		contacts = new ArrayList<OrderItemBean>();
		contacts.add(new OrderItemBean(false, null, null, null, null, null, null, null, null, null, null));
		contactAdapter = new AllocationContactAdapter(this);
		contactList.setAdapter(contactAdapter);
		contactList.setOnItemClickListener(this);
		// Sizes the list for its single starting row before the first layout.
		fitListHeight(contactList);
		carTypeView.setOnClickListener(this);
		carLengthView.setOnClickListener(this);
		findViewById(R.id.fhr_layout).setOnClickListener(this);
		findViewById(R.id.add_contacts).setOnClickListener(this);
	}
}
