/*
 * Lists yellow-pages entries for a route. onCreate reads the city names and codes under the keys
 * set by the picker screen, sends the first request and shows loading; replies come through
 * onResult, where method 84 refills the shared items list and -99 reports connection state. The
 * client is registered in onResume and unregistered in onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.adapter.YelloPagerAdapter;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class YellowPagerItemActivity extends Activity implements
		ResultCallback {
	private TextView titleView;
	private ListView listView;
	List items;
	private ApiClient apiClient;
	String startCity, endCity, startCode, endCode;
	private LoadingDialog statusView;
	private YelloPagerAdapter adapter;

	@Override
	public void onResult(int method, int status, String errorinfo, Bundle data) {
		switch (method) {
		case -99:
			switch (status) {
			case -101:
			case -100:
				statusView.showNetworkError(View.VISIBLE);
				break;
			case 0:
				statusView.showLoading(View.VISIBLE);
				apiClient.send(ApiRequests.getYellowPages(startCode, endCode));
				break;
			}
			break;
		case 84:
			// Cleared and refilled in place, because the adapter holds this same list.
			items.clear();
			items.addAll(data.getParcelableArrayList("data"));
			adapter.notifyDataSetChanged();
			// An empty result shows the no-data view.
			if (items.size() == 0 || items == null) {
				statusView.showNoData(View.VISIBLE);
			}else {
			statusView.setContentVisibility(View.GONE);
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellopageritem);
		apiClient = new ApiClient(this, this);

		Intent intent = getIntent();
		startCity = intent.getStringExtra("sfd");
		endCity = intent.getStringExtra("mdd");
		startCode = intent.getStringExtra("sfdvalues");
		endCode = intent.getStringExtra("mddvlaues");
		statusView = new LoadingDialog(this);
		apiClient.send(ApiRequests.getYellowPages(startCode, endCode));
		statusView.showLoading(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.yp_listview);
		// The title joins both city names with a dash, as in "A—B"; a missing extra shows as
		// "null".
		titleView.setText(startCity + "—" + endCity);
		new TitleBar(this, new YellowPagerItemCloseAction(this));
		items = new ArrayList();
		adapter = new YelloPagerAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new YellowPagerItemClickListener(this));
	}

	@Override
	protected void onPause() {
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		apiClient.register();
	}
}
