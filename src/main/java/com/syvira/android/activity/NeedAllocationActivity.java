/*
 * Collects an on-demand delivery order using the same layout as the whole-vehicle order, with the
 * car type block hidden. Car length comes from a dialog, and the shipper and each consignee are
 * edited on child activities whose results come back through onActivityResult. Consignees are
 * OrderItemBean rows in contactList, each unfilled (flag false) until SetLinkmanActivity returns
 * data for its position. Because the ListView is inside a ScrollView, every change to contactList
 * is followed by notifyDataSetChanged and refreshContactList, which sets the list's height to fit
 * all rows. validateForm decides whether the order can go on.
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
 * 同城配送：按需发货下单（车长、发货时间、发货人、收货人），下一步到确认费用
 */
public class NeedAllocationActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Points at the running activity from onCreate onward, and is not cleared in this file.
	 */
	public static NeedAllocationActivity instance = null;
	TextView carLengthText, unitText, dateText, pickupTimeText;
	TextView senderText, addressText, senderPhoneText, senderTelText;
	ScrollView scrollView;
	// 收货人列表
	ListView allocationList;
	/**
	 * Starts with one unfilled row. Rows here are only appended or replaced, never removed, so the
	 * list is never empty.
	 */
	ArrayList<OrderItemBean> contactList;
	BaseAdapter contactAdapter;
	Intent determineFeeIntent;

	/** 必填项检查，不通过时提示 */
	boolean validateForm() {
		// Checks car length, then time, then shipper, and keeps only the first failing tip.
		String tip = null;
		if (TextUtils.isEmpty(carLengthText.getText()))
			tip = "请设置车长";
		else if (TextUtils.isEmpty(pickupTimeText.getText()))
			tip = "请输入发货时间";
		else if (TextUtils.isEmpty(senderText.getText()))
			tip = "请输入发货人信息";
		// Skipped once a field check has failed, and ends at the first row whose flag is false.
		for (int i = 0; tip == null && i < contactList.size(); i++) {
			if (!contactList.get(i).getFlag())
				tip = "请输入收货联系人信息";
		}
		if (tip != null)
			Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
		return tip == null;
	}

	/** 收货人列表放在ScrollView里，按行高撑开 */
	void refreshContactList(ListView listView) {
		// Sums each row's measured height and adds one divider per gap. Two rows of 80 px with 1
		// px dividers give 160 + 1 = 161 px.
		int height = 0;
		for (int i = 0; i < contactAdapter.getCount(); i++) {
			View item = contactAdapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		listView.getLayoutParams().height = height
				+ listView.getDividerHeight() * (contactAdapter.getCount() - 1);
		listView.requestLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cc:
			// The dialog view is passed to the length listener so it can read the inputs when
			// confirm is pressed.
			View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_carlength, null);
			new AlertDialog.Builder(this).setTitle("车长要求").setView(dialogView)
					.setNegativeButton("取消", new NeedAllocationDismissListener(this))
					.setPositiveButton("确定", new NeedAllocationLengthListener(this, dialogView)).show();
			break;
		case R.id.fhr_layout:
			Intent intent = new Intent(this, SetShipperActivity.class);
			// Content 11 with the current texts opens the shipper page prefilled.
			intent.putExtra("content", 11);
			intent.putExtra("mfhr", senderText.getText().toString());
			intent.putExtra("mfhsj", senderPhoneText.getText().toString());
			intent.putExtra("mfhdh", senderTelText.getText().toString());
			intent.putExtra("mfhdz", addressText.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.add_contacts:
			// A new unfilled row makes validateForm fail until it is filled. The scroll is posted
			// so it runs after the list has grown.
			contactList.add(new OrderItemBean(false, null, null, null, null, null, null, null, null, null, null));
			contactAdapter.notifyDataSetChanged();
			refreshContactList(allocationList);
			scrollView.post(new NeedAllocationScrollTask(this));
			break;
		}
	}

	/** 点收货人行：填写或修改该收货人 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrderItemBean item = contactList.get(position);
		Intent intent = new Intent(this, SetLinkmanActivity.class);
		// Sent as "Item" and read back in the result, so the edit lands on this row.
		intent.putExtra("Item", position);
		// An unfilled row sends no values and the page opens empty.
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
		// The switch is on resultCode: 1 fills the shipper texts and 2 replaces one consignee row.
		// Other codes leave the page unchanged.
		switch (resultCode) {
		case 1: // 发货人
			Bundle b = data.getExtras();
			senderText.setText(b.getString("mfhr"));
			senderPhoneText.setText(b.getString("mfhsj"));
			senderTelText.setText(b.getString("mfhdh"));
			addressText.setText(b.getString("mfhdz"));
			break;
		case 2: // 收货人及货物
			b = data.getExtras();
			// The new bean has flag true, which is what validateForm checks. "mzl" must be a
			// numeric string or Double.valueOf throws.
			contactList.set(b.getInt("Item"), new OrderItemBean(true, b.getString("mshrxm"),
					b.getString("mshrdz"), b.getString("mshrsj"), b.getString("mshrdh"),
					b.getString("mhwmc"), Double.valueOf(b.getString("mzl")), b.getString("munit"),
					null, b.getString("mfkfs"), b.getString("msfzx")));
			contactAdapter.notifyDataSetChanged();
			refreshContactList(allocationList);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allocation);
		instance = this;
		new TitleBar(this, new NeedAllocationBarListener(this)).setTitle("按需发货");
		// The car type block in the shared layout is hidden, so no car type can be chosen on this
		// page.
		findViewById(R.id.car_layout).setVisibility(View.GONE);
		carLengthText = (TextView) findViewById(R.id.cc);
		unitText = (TextView) findViewById(R.id.cc_unit);
		dateText = (TextView) findViewById(R.id.date);
		pickupTimeText = (TextView) findViewById(R.id.yjfhsj);
		senderText = (TextView) findViewById(R.id.fhr);
		addressText = (TextView) findViewById(R.id.fhdz);
		senderPhoneText = (TextView) findViewById(R.id.fhlxsj);
		senderTelText = (TextView) findViewById(R.id.fhlxdh);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		allocationList = (ListView) findViewById(R.id.need_list);
		dateText.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

		// 先放一条待填写的收货人
		contactList = new ArrayList<OrderItemBean>();
		contactList.add(new OrderItemBean(false, null, null, null, null, null, null, null, null, null, null));
		contactAdapter = new NeedAllocationContactAdapter(this);
		allocationList.setAdapter(contactAdapter);
		allocationList.setOnItemClickListener(this);
		// Fits the list to its first row before the page is shown.
		refreshContactList(allocationList);
		carLengthText.setOnClickListener(this);
		findViewById(R.id.fhr_layout).setOnClickListener(this);
		findViewById(R.id.add_contacts).setOnClickListener(this);
	}
}
