/*
 * Fetches the user's application list through ApiClient and shows it in a ListView, with
 * LoadingDialog switching between loading, empty, network-error and content states. onCreate sends
 * the first request and onResult handles every reply. The client is registered in onResume and
 * unregistered in onPause.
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
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class MyApplyActivity extends Activity implements ResultCallback {

	ApiClient apiClient;
    private ListView listView;
    /**
     * Raw list that each list reply replaces wholesale.
     */
    ArrayList items;
    /**
     * Built with the activity itself rather than with items.
     */
    private MyApplyAdapter adapter;
    private LoadingDialog loadingView;

    @Override
    public void onResult(int status, int resultcode, String msg, Bundle data) {
		switch (status) {
		// Statuses 1 and 45 both send the list request again; 45 also shows the loading view
		// first.
		case 1: {
			apiClient.send(ApiRequests.myApplyList());
		}
		break;
		case 47: {
			// Clearing first makes each reply replace the list instead of appending. An empty
			// reply leaves the list empty and shows only the no-data view, without notifying the
			// adapter.
			items.clear();
			ArrayList applyBeans = data.getParcelableArrayList("data");
			items.addAll(applyBeans);

			if (items.size() == 0) {
				loadingView.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				loadingView.setContentVisibility(View.GONE);

			}

		}
		break;

		case 45: {
			loadingView.showLoading(View.VISIBLE);
			apiClient.send(ApiRequests.myApplyList());
		}
			break;

		case -99:
			switch (resultcode) {
			case 0:
				loadingView.showLoading(View.VISIBLE);

				break;

			case -100:
			case -101:
				loadingView.showNetworkError(View.VISIBLE);

				break;

			}
			break;

		}
	}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myapply);
        new TitleBar(this, null);
        this.apiClient = new ApiClient(this, this);
        items = new ArrayList();
        loadingView = new LoadingDialog(this);
        apiClient.send(ApiRequests.myApplyList());
        adapter = new MyApplyAdapter(this);
        listView = (ListView) findViewById(R.id.listview);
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
