/*
 * Shows the collect list: onCreate sends the collect-list request, and result 38 replaces collects
 * with the response's "data" items.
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
import com.syvira.android.model.GoodBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

/**
 * Shows the collect list. It reloads on result 1, or on -99 when code is 0.
 */
public class CollectActivity extends Activity implements ResultCallback {

	private ListView listView;
	ApiClient client;
	ArrayList<GoodBean> collects;
	CollectAdapter adapter;
	private LoadingDialog loadingDialog;

	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		switch (cmd) {
		case 38:
			// Clearing before addAll means a repeated result replaces the rows instead of
			// appending to them.
			collects.clear();
			collects.addAll(data.getParcelableArrayList("data"));
			// An empty response shows the no-data state and leaves the adapter un-notified.
			if (collects.size() == 0) {
				loadingDialog.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				loadingDialog.setContentVisibility(View.GONE);
			}
			break;
		case 1:
			client.send(ApiRequests.collectList());
			break;
		case -99:
			switch (code) {
			case -101:
			case -100:
				// -100 and -101 show the network error, and codes other than these and 0 are
				// ignored.
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			case 0:
				client.send(ApiRequests.collectList());
				loadingDialog.showLoading(View.VISIBLE);
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		new TitleBar(this, null);

		client = new ApiClient(this, this);
		client.send(ApiRequests.collectList());
		collects = new ArrayList();
		listView = (ListView) findViewById(R.id.listview);
		loadingDialog = new LoadingDialog(this);
		adapter = new CollectAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		// Unregistering here pairs with the register call in onResume, which keeps the client's
		// registration limited to the resumed span.
		client.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		client.register();
		super.onResume();
	}

}
