/*
 * Requests records for one phone through ApiClient and lists them in a ListView via HonestAdapter,
 * with LoadingDialog showing loading, network-error, no-data or content. onResult dispatches on
 * what: -99 with code -100 or -101 shows the network error, while code 0 both resends the request
 * and shows loading; 1 resends; 51 delivers the list under "data". register and unregister are
 * paired with onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.HonestRecordBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

/**
 * Shows records for the phone passed in the "lxsj" intent extra. Every request, including resends,
 * reuses that phone.
 */
public class HonestActivity extends Activity implements ResultCallback {
	private ApiClient requestManager;
	ArrayList<HonestRecordBean> items;
	private LoadingDialog loadingView;
	private HonestAdapter adapter;
	private String contactPhone;

	@Override
	public void onResult(int what, int code, String msg, Bundle data) {
		switch (what) {
		case -99:
			switch (code) {
			case -101:
			case -100:
				loadingView.showNetworkError(View.VISIBLE);
				break;
			case 0:
				// Unlike the other status codes, code 0 also re-issues the request with the same
				// phone.
				requestManager.send(ApiRequests.getHonestRecords(contactPhone));
				loadingView.showLoading(View.VISIBLE);
				break;
			}
			break;
		case 1:
			requestManager.send(ApiRequests.getHonestRecords(contactPhone));
			break;
		case 51:
			ArrayList received = data.getParcelableArrayList("data");
			// A null or empty list shows the no-data view. items is cleared first, so a repeated
			// reply replaces the rows.
			if (received != null
					&& received.size() != 0) {
				items.clear();
				items.addAll(received);
				adapter.notifyDataSetChanged();
				loadingView.setContentVisibility(View.GONE);
			} else{
				loadingView.showNoData(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_honest);
		// Null when the extra is absent; the value is passed unchanged to every request.
		contactPhone = getIntent().getStringExtra("lxsj");
		items = new ArrayList();
		requestManager = new ApiClient(this, this);
		loadingView = new LoadingDialog(this);
		new TitleBar(this,null);
		adapter = new HonestAdapter(this);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(adapter);
		// Sent last, once items, loadingView and the adapter that onResult uses have been created.
		requestManager.send(ApiRequests.getHonestRecords(contactPhone));
	}

	@Override
	protected void onPause() {
		requestManager.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		requestManager.register();
		super.onResume();
	}
}
