/*
 * Lets the user pick an origin city and a destination city from one shared CityPicker and
 * publishes the pair as a line. Each tap on the origin or destination row puts a matching pick
 * listener on the picker before showing it. The submit button sends both codes through ApiClient,
 * and the reply comes back in onResult as request 26.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class SetLineActivity extends Activity implements View.OnClickListener,
		ResultCallback {

	LinearLayout originLayout;
	LinearLayout destLayout;
	private CityPicker cityPicker;
	/**
	 * The origin starts with a preset code, but destCode starts as null, so submitting is blocked
	 * until a destination is set.
	 */
	String originCode = "640200";
	String destCode;

	private ApiClient apiClient;

	final void submitLine() {
		// Both codes must be non-null; the toast asks for a destination because destCode is the
		// one that starts empty.
		if (originCode == null || destCode == null) {
			Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("sfd", originCode);
		params.put("mdd", destCode);
		apiClient.send(ApiRequests.publishLine(params));
	}

	@Override
	public void onResult(int reqcode, int statecode, String des, Bundle bundle) {
		switch (reqcode) {
		case 26:
			Toast.makeText(this, des, Toast.LENGTH_SHORT).show();
			// The server message is shown either way, but the screen closes only when statecode is
			// 0.
			if (statecode == 0) {
				finish();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setline_submit_b:
			submitLine();
			break;
		case R.id.setline_sfd_ll: {
			// One picker serves both rows, so its listener is replaced on every tap before show is
			// called.
			cityPicker.setListener(new OriginPickListener(this));
			cityPicker.show();
			break;
		}
		case R.id.setline_mdd_ll:
			cityPicker.setListener(new DestPickListener(this));
			cityPicker.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setline);
		new TitleBar(this, new LineTitleListener(this));
		apiClient = new ApiClient(this, this);
		originLayout = (LinearLayout) findViewById(R.id.setline_sfd_ll);
		originLayout.setOnClickListener(this);
		destLayout = (LinearLayout) findViewById(R.id.setline_mdd_ll);
		destLayout.setOnClickListener(this);
		findViewById(R.id.setline_submit_b).setOnClickListener(this);
		cityPicker = new CityPicker(this, 2);
	}

	@Override
	protected void onPause() {
		super.onPause();
		apiClient.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		apiClient.register();
	}

}
