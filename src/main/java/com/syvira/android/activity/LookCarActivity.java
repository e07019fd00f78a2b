/*
 * Shows a list of cars fetched through an ApiClient and lets another screen narrow it. onCreate
 * sends a first searchCars request and binds carList to a CarListAdapter. Replies come back
 * through onResult, which refills the list and switches the LoadingDialog between the loading,
 * network-error, no-data and hidden states. A successful return for request code 101 sends a new
 * search built from the returned extras. The client's register and unregister calls are paired
 * with onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.adapter.CarListAdapter;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LookCarActivity extends Activity implements ResultCallback {
	
	private ListView carListView;
	private ApiClient requestHelper;
	/**
	 * onResult clears and refills this list in place and then notifies carAdapter, which was
	 * constructed with this same list.
	 */
	private ArrayList carList;
	private LoadingDialog stateView; 
	private CarListAdapter carAdapter;
	
	@Override
	public void onResult(int cmd, int result, String message, Bundle data) {
		switch (cmd) {
		
		// For cmd -99 the state is in result: -100 and -101 both show the network-error view, 0
		// shows loading, and any other value leaves the view as it is.
		case -99:
			switch (result) {
			case -101:
			case -100:
				stateView.showNetworkError(View.VISIBLE);
				break;
			
			case 0:
				stateView.showLoading(View.VISIBLE);
				break;
			}
			break;
			
		case 9:
			// Clearing before addAll makes each reply replace the earlier rows instead of
			// appending to them; the new rows come from the "data" parcelable array.
			carList.clear();
			ArrayList list = data.getParcelableArrayList("data");
			carList.addAll(list);
			
			carAdapter.notifyDataSetChanged();
			// An empty reply shows the no-data state; otherwise the state overlay is hidden so the
			// list is visible.
			if (carList.size() == 0) {
				
				stateView.showNoData(View.VISIBLE);
			}else {
				stateView.setContentVisibility(View.GONE);
			}
			
			
			break;
		
		case 69:
			String phone = data.getString("sjhm");
			// ACTION_CALL dials the sjhm number directly rather than opening the dialer, which on
			// Android needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			startActivity(intent);
			break;
			
		
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// The extras are read only for request code 101 with RESULT_OK. sfd, mdd, cx and cc2 come
		// from the returning activity, while cc1 and dw stay fixed at "0" as in the first search.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			
			String sfd = data.getStringExtra("sfd");
			String mdd = data.getStringExtra("mdd");
			String cx = data.getStringExtra("cx");
			String cc2 = data.getStringExtra("cc2");
			
			Map params = new HashMap();
			params.put("sfd", sfd);
			params.put("mdd", mdd);
			params.put("cx", cx);
			params.put("cc1", "0");
			params.put("cc2", cc2);
			params.put("dw", "0");
			requestHelper.send(ApiRequests.searchCars(params));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookcar);
		
		requestHelper = new ApiClient(this, this);
		stateView = new LoadingDialog(this);
		// These are the first search parameters. onActivityResult later sends the same six keys.
		Map params = new HashMap();
		params.put("sfd", "000000");
		params.put("mdd", "000000");
		params.put("cx", "");
		params.put("cc1", "0");
		params.put("cc2", "99");
		params.put("dw", "0");
		
		requestHelper.send(ApiRequests.searchCars(params));
		
		
		// The list must exist before a result event can clear it in onResult.
		carList = new ArrayList();
		carListView = (ListView) findViewById(R.id.lc_list);
		
		new TitleBar(this, new LookCarHeaderListener(this));
		
		// The adapter gets the same requestHelper, so any request it sends goes through the client
		// created with this activity.
		carAdapter = new CarListAdapter(this, carList, requestHelper);
		carListView.setAdapter(carAdapter);
		
	}

	@Override
	protected void onPause() {
		requestHelper.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		requestHelper.register();
		super.onResume();
	}

	
}
