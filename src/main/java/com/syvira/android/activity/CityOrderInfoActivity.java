/*
 * Shows one city order: the number, goods description and status come from the launching intent's
 * extras, and the order's item list is fetched by order number and drawn at full height. onCreate
 * binds the extras first, picks the title bar's right action from the status text, and then sends
 * the request whose result 81 fills orderItems through onResult. The delete dialog is built once
 * in onCreate and shown later by showDeleteDialog, with its buttons wired to listeners that
 * receive this activity.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.CityOrderBean;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.CustomBar;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class CityOrderInfoActivity extends Activity implements ResultCallback {

	ApiClient client;
	ArrayList<CityOrderBean> orderItems;
	private CityOrderInfoAdapter adapter;

	private TextView orderNumberView;
	TextView orderStatusView;
	private TextView goodsDescView;
	private ListView orderListView;
	private LoadingDialog loadingDialog;
	private AlertDialog.Builder deleteDialog;

	String username;
	String orderNo;
	CustomBar titleBar;

	private void bindOrderInfo() {
		Bundle bundle = this.getIntent().getExtras();

		/* 获取Bundle中的数据，注意类型和key */
		orderNumberView.setText(bundle.getString("mDdh"));
		goodsDescView.setText(bundle.getString("mHwms"));
		// Maps the "mDdzt" string to a label, with "0", "1", "-1", "2" and "3" each getting their
		// own text. Any other value leaves the status view's text unchanged.
		if (bundle.getString("mDdzt").equals(Integer.toString(0))) {
			orderStatusView.setText("下单");
		} else if (bundle.getString("mDdzt").equals(Integer.toString(1))) {
			orderStatusView.setText("确定");
		} else if (bundle.getString("mDdzt").equals(Integer.toString(-1))) {
			orderStatusView.setText("已取消");
		} else if (bundle.getString("mDdzt").equals(Integer.toString(2))) {
			orderStatusView.setText("已提货");
		} else if (bundle.getString("mDdzt").equals(Integer.toString(3))) {
			orderStatusView.setText("已送达");
		}
	}

	final void showDeleteDialog() {

		// The negative button carries the confirm label and the cancel listener, and the positive
		// button carries the dismiss listener. deleteDialog is created in onCreate, so this only
		// works after onCreate has run.
		deleteDialog.setNegativeButton("确定", new CityOrderCancelListener(this));
		deleteDialog.setPositiveButton("取消", new CityOrderDismissListener(this));
		deleteDialog.show();
	}
	
	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		// On 81 the list is replaced with the response's "data" items; on 1, and on -99 with code
		// 0, the order details are requested again.
		switch (cmd) {
		case 81:
			orderItems.clear();
			orderItems.addAll(0, data.getParcelableArrayList("data"));
			// This runs before the adapter is notified, and it measures rows through the adapter
			// for orderItems' new size.
			fitListHeight(orderListView);
			if (orderItems.size() == 0) {
				loadingDialog.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				loadingDialog.setContentVisibility(View.GONE);
			}
			break;
		case 1:
			client.send(ApiRequests.cityOrderInfo(orderNo));
			break;
		case -99:
			switch (code) {
			case -101:
			case -100:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			case 0:
				client.send(ApiRequests.cityOrderInfo(orderNo));
				loadingDialog.showLoading(View.VISIBLE);
				break;
			}
		}
		
	}

	public void fitListHeight(ListView listView) {
		ListAdapter listViewAdapter = listView.getAdapter();
		if (listViewAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// The row count comes from orderItems, so the list must be refilled before this is called.
		int adapterCount = this.orderItems.size();
		for (int i = 0; i < adapterCount; i++) {
			View item = listViewAdapter.getView(i, null, listView);
			// measure(0, 0) passes unspecified specs, so each row reports its natural height.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		android.view.ViewGroup.LayoutParams params = listView
				.getLayoutParams();
		// This adds one divider between each pair of rows: three rows of 60 px with a 2 px divider
		// give 180 + 2 × 2 = 184.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listViewAdapter
						.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityorderinfo);
		username = PreferenceUtils.getPreferences(this).getString("com.syvira.username",
				"");
		new TitleBar(this, new CityOrderInfoTitleListener(this));
		client = new ApiClient(this, this);
		orderItems = new ArrayList();
		orderListView = (ListView) this.findViewById(R.id.order_listinfo);
		orderNumberView = (TextView) this.findViewById(R.id.ddh);
		orderStatusView = (TextView) this.findViewById(R.id.ddzt);
		goodsDescView = (TextView) this.findViewById(R.id.hwms);
		titleBar = (CustomBar) this.findViewById(R.id.bar);
		// This must run before orderNo is read below, because the order number is read back from
		// the view it fills.
		bindOrderInfo();

		// 根据订单状态决定标题栏右侧按钮显示删除或隐藏
		if (orderStatusView.getText().equals("下单")) {
		} else {
			// "下单" leaves the title bar untouched. "确定", "已取消" and "已送达" show the delete action,
			// and any other text, such as "已提货", hides it.
			if (orderStatusView.getText().equals("确定")
					|| orderStatusView.getText().equals("已取消")
					|| orderStatusView.getText().equals("已送达")) {
				titleBar.setRightText("删除订单");
			} else {
				titleBar.setRightVisible(View.GONE);
			}
		}
		orderNo = orderNumberView.getText().toString();
		client.send(ApiRequests.cityOrderInfo(orderNo));
		loadingDialog = new LoadingDialog(this);
		adapter = new CityOrderInfoAdapter(this);

		// fitListHeight returns early until an adapter has been set here.
		orderListView.setAdapter(adapter);

		deleteDialog = new AlertDialog.Builder(this);
		deleteDialog.setTitle("删除订单");
		deleteDialog.setMessage("你确定要删除么？");

	}

	@Override
	protected void onPause() {
		// Unregistering here pairs with the register call in onResume.
		client.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		client.register();
		super.onResume();
	}
}
