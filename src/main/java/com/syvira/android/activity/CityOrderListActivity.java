/*
 * Lists the user's city orders. One request by username returns all orders, which are kept in
 * allOrders and narrowed into orderItems by the radio-selected order type. Result 80 stores the
 * full list and filters it. Switching the radio group filters the cached list at once and also
 * requests a fresh one, whose result filters again. Tapping a row opens CityOrderInfoActivity with
 * that order's number, status and goods description.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.IndentDetailsBean;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class CityOrderListActivity extends Activity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, ResultCallback {

	private ListView orderListView;
	private ApiClient client;
	
	ArrayList<IndentDetailsBean> orderItems;
	/**
	 * This is the full response list, and it stays null until the first result 80 arrives.
	 * filterOrders treats null as nothing to show.
	 */
	private ArrayList allOrders;
	private CityOrderAdapter adapter;
	private LoadingDialog loadingDialog;
	private String username;

	private RadioGroup statusGroup;
	/**
	 * The order type to keep: 1 by default and for dzlx_axfh, and 2 for dzlx_zcps.
	 */
	int statusFilter = 1;

	private void filterOrders() {
		orderItems.clear();
		if (allOrders == null) {
			return;
		}

		for (int i = 0; i < allOrders.size(); i++) {
			// orderType is parsed as an int, so it must be numeric text. Matches are inserted at
			// index 0, so A, B, C that all match show as C, B, A.
			if (Integer.parseInt(((IndentDetailsBean) allOrders.get(i)).orderType) == statusFilter) {
				orderItems.add(0, (IndentDetailsBean) allOrders.get(i));
			}
		}
		// This sizes the list for the filtered rows, and callers notify the adapter afterwards.
		fitListHeight(orderListView);
	}


	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		switch (cmd) {
		case 80:
			orderItems.clear();
			allOrders = data.getParcelableArrayList("data");
			filterOrders();
			// Empty here means no order of the selected type, which is not necessarily no orders
			// at all.
			if (orderItems.size() == 0) {
				loadingDialog.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				loadingDialog.setContentVisibility(View.GONE);
			}
			break;

		case 1:
			client.send(ApiRequests.cityOrderList(username));
			break;
		case -99:
			// -100 and -101 show the network error state, 0 resends the list request and shows
			// loading, and other codes do nothing.
			switch (code) {
			case -101:
			case -100:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			case 0:
				client.send(ApiRequests.cityOrderList(username));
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
		int adapterCount = this.orderItems.size();
		for (int i = 0; i < adapterCount; i++) {
			View item = listViewAdapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		android.view.ViewGroup.LayoutParams params = listView
				.getLayoutParams();
		// Height is the sum of the row heights plus the dividers between rows: 4 rows of 50 px
		// with a 1 px divider give 200 + 3 = 203.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listViewAdapter
						.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.dzlx_axfh) {
			statusFilter = 1;
		} else if (checkedId == R.id.dzlx_zcps) {
			statusFilter = 2;
		}
		// The cached list is filtered below with the new type, so the view changes before the
		// fresh result 80 filters again.
		client.send(ApiRequests.cityOrderList(username));
		filterOrders();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityorderlist);
		new TitleBar(this, null);

		client = new ApiClient(this, this);
		username = PreferenceUtils.getPreferences(this).getString("com.syvira.username",
				"");
		client.send(ApiRequests.cityOrderList(username));
		orderItems = new ArrayList();
		orderListView = (ListView) findViewById(R.id.order_list);
		loadingDialog = new LoadingDialog(this);

		adapter = new CityOrderAdapter(this);
		
		statusGroup = (RadioGroup) findViewById(R.id.radioGroup);
		statusGroup.setOnCheckedChangeListener(this);

		orderListView.setOnItemClickListener(this);
		orderListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes orderItems, so it must match the adapter's row order. The keys are the ones
		// CityOrderInfoActivity reads, and all three values are passed as strings.
		Intent intent = new Intent(CityOrderListActivity.this,
				CityOrderInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("mDdh", orderItems.get(position)
				.getOrderNo());
		bundle.putString("mDdzt",orderItems.get(position)
				.getOrderStatus());
		bundle.putString("mHwms", orderItems.get(position)
				.getGoodsDesc());
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 500);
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
