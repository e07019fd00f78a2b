/*
 * Lists evaluation records fetched from the server. onCreate sends the list request, and onResult
 * with code 49 replaces the items with the reply, then shows either the no-data view or the
 * refreshed list. Code -99 with result 0 requests the list again with loading shown, -100 or -101
 * shows the network error, and code 1 simply requests again. onActivityResult reloads when a child
 * screen returns 201 for request 200, the result EvaluationActivity sets after a successful
 * submit.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.DealRecordBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class EvaListActivity extends Activity implements ResultCallback {

	private ListView listView;
	ArrayList<DealRecordBean> items;
	private LoadingDialog loadingView;
	private ApiClient apiClient;
	private EvaListAdapter adapter;

	@Override
	public void onResult(int requestCode, int result, String msg, Bundle data) {
		switch (requestCode) {
		case -99:
			if (result == 0) {
				apiClient.send(ApiRequests.evaluationList());
				loadingView.showLoading(View.VISIBLE);
			} else if (result == -100 || result == -101) {
				loadingView.showNetworkError(View.VISIBLE);
			}
			break;
		case 1:
			apiClient.send(ApiRequests.evaluationList());
			break;
		case 49:
			// Clears the list before adding the reply, so repeated replies replace rows instead of
			// duplicating them.
			items.clear();
			ArrayList dataItems = data.getParcelableArrayList("data");
			items.addAll(dataItems);
			// An empty reply shows the no-data view and leaves the adapter without a refresh.
			if (items.size() == 0) {
				loadingView.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				loadingView.setContentVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 200
				&& resultCode == 201) {
			apiClient.send(ApiRequests.evaluationList());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evalist);
		new TitleBar(this, null);
		items = new ArrayList();

		apiClient = new ApiClient(this, this);
		loadingView = new LoadingDialog(this);
		apiClient.send(ApiRequests.evaluationList());

		listView = (ListView) findViewById(R.id.listview);
		adapter = new EvaListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		apiClient.register();
		super.onResume();
	}
}
