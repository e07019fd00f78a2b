/*
 * Loads the history list through ApiClient and shows it in a ListView via HistoryAdapter, with
 * LoadingDialog switching between loading, network-error, no-data and content states. onResult
 * dispatches on what: -99 with code -100 or -101 shows the network error and code 0 shows loading,
 * 1 resends the history request, and 72 carries the list in the "data" parcelable extra. The
 * client is registered in onResume and unregistered in onPause.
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
import com.syvira.android.model.GoodDetailBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class HistoryActivity extends Activity implements ResultCallback {
	private ListView listView;
	private HistoryAdapter adapter;
	ArrayList<GoodDetailBean> historyList;
	private LoadingDialog loadingView;
	private ApiClient requestManager;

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
				loadingView.showLoading(View.VISIBLE);
				break;
			}
			break;
		case 1:
			requestManager.send(ApiRequests.getHistory());
			break;
		case 72:
			// Cleared before refilling, so each 72 reply replaces the rows instead of appending to
			// them. An empty reply leaves the list empty and shows the no-data view.
			historyList.clear();
			ArrayList received = data.getParcelableArrayList("data");
			historyList.addAll(received);
			if(historyList.size()!=0){
				adapter.notifyDataSetChanged();
				loadingView.setContentVisibility(View.GONE);
			}else{
				loadingView.showNoData(View.VISIBLE);
			}
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_history);
		requestManager = new ApiClient(this, this);
		requestManager.send(ApiRequests.getHistory());
		historyList=new ArrayList();
		loadingView = new LoadingDialog(this);
		new TitleBar(this, new HistoryTitleBarListener(this));
		listView = (ListView) findViewById(R.id.history_listview);
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
		super.onCreate(savedInstanceState);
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
