/*
 * Shows the user's point balance and a list of point records, with item clicks handled by
 * PointsExchangeItemListener. onResume registers ApiClient and then requests the balance and the
 * records, so both are reloaded on every return to the screen; onPause unregisters the client.
 * onResult updates the balance text, replaces the list, and shows messages or the loading and
 * error states.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.appoffers.OffersManager;
import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class PointsChangeActivity extends Activity implements ResultCallback {

	ApiClient apiClient;
    private ListView listView;
    ArrayList items;
    private PointsAdapter adapter;
    private LoadingDialog loadingView;
    int detailType; //启动时传入的明细类型，未传入时为 -1
    private TextView scoreText;
	@Override
	public void onResult(int status, int resultcode, String msg, Bundle data) {

		switch (status) {
		case 74: {
			// The list is cleared before adding, so each records reply replaces the old rows.
			items.clear();
			items.addAll(data.getParcelableArrayList("data"));
			adapter.notifyDataSetChanged();
			loadingView.setContentVisibility(View.GONE);

		}
			break;
		case 73: {
			// The score string is followed directly by the currency name from OffersManager, with
			// no separator.
			String score = data.getString("score")+OffersManager.getCurrencyName(PointsChangeActivity.this);
			scoreText.setText(score);
		}
			break;
		case 75:{
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
			break;
		case -99:
			switch (resultcode) {
			case 0:
				// Result code 0 shows the loading view and sends a pointsReload request; -100 and
				// -101 show the network-error view.
				loadingView.showLoading(View.VISIBLE);
				apiClient.send(ApiRequests.pointsReload());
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
		// The key is spelled "detial", so callers must use that same spelling.
		detailType = getIntent().getIntExtra("detial", -1);
		setContentView(R.layout.activity_pointchange);
		new TitleBar(this, new PointsChangeBarListener(PointsChangeActivity.this));
		apiClient = new ApiClient(this, this);
		items = new ArrayList();
		adapter = new PointsAdapter(this);
		listView = (ListView) findViewById(R.id.account_lv);
		scoreText = (TextView) findViewById(R.id.myscore);
		listView.setAdapter(adapter);
		loadingView = new LoadingDialog(this);

		listView.setOnItemClickListener(new PointsExchangeItemListener(PointsChangeActivity.this));
	}

	@Override
	protected void onPause() {
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		apiClient.register();

		apiClient.send(ApiRequests.myScore());
		apiClient.send(ApiRequests.pointsRecords());

		super.onResume();
	}

}
