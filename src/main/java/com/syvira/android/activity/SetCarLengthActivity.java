/*
 * Shows two editable length bounds and fills them from a length query sent in onCreate. It then
 * submits the edited pair together with the code returned by that query. Every response arrives in
 * onResult through the ApiClient, which is registered between onResume and onPause. The result
 * code decides whether to fill the fields, confirm and close, show a network error or query again.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits a car-length range: loads the current values on create, submits the edited pair, and
 * handles every response through onResult keyed by request code.
 */
public class SetCarLengthActivity extends Activity implements
		View.OnClickListener, ResultCallback {
	/**
	 * Lower bound; if this field is left blank, 0 is sent.
	 */
	private EditText startLengthEt;
	private EditText endLengthEt;

	private ApiClient apiClient;
	private LoadingDialog loadingDialog;
	/**
	 * Set from the request-24 response and sent back as cc on submit; it stays null until that
	 * response has arrived.
	 */
	private String carCode;

	@Override
	public void onResult(int rescode, int resstate, String des, Bundle bundle) {
		switch (rescode) {
		// Response to the first length query: stores the code, fills both fields from CC1 and CC2,
		// then hides the loading view.
		case 24:
			carCode = bundle.getString("CC");
			startLengthEt.setText(bundle.getString("CC1"));
			endLengthEt.setText(bundle.getString("CC2"));
			loadingDialog.showLoading(View.GONE);
			break;
		case 25:
			// After a successful set, a follow-up query is sent, the server's message is shown,
			// and the screen closes.
			apiClient.send(ApiRequests.queryInfo("", "", "part"));
			Toast.makeText(this, des, Toast.LENGTH_SHORT).show();
			finish();
			break;
		case -99:
			// States -101, -100 and 0 all show the network-error view; any other state leaves the
			// screen as it is.
			switch (resstate) {
			case -101:
			case -100:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			case 0:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			}
			break;
		case 1:
			// Request code 1 sends the length query again.
			apiClient.send(ApiRequests.getCarLength());
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.car_submit_b:
			String start, end;
			Map<String, String> params = new HashMap<String, String>();
			start = startLengthEt.getText().toString();
			// Blank bounds fall back to defaults: leaving both fields empty submits cc1=0 and
			// cc2=18.
			if (TextUtils.isEmpty(start))
				start = "0";
			end = endLengthEt.getText().toString();
			if (TextUtils.isEmpty(end))
				end = "18";
			params.put("cc", carCode);
			params.put("cc1", start);
			params.put("cc2", end);
			apiClient.send(ApiRequests.setCarLength(params));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setcarlength);
		new TitleBar(this, null);
		startLengthEt = (EditText) findViewById(R.id.car_qscd_et);
		endLengthEt = (EditText) findViewById(R.id.car_jscd_et);
		findViewById(R.id.car_submit_b).setOnClickListener(this);
		apiClient = new ApiClient(this, this);
		// The first request is issued before loadingDialog is created; onResult must not run
		// before onCreate returns, or showLoading would hit null.
		apiClient.send(ApiRequests.getCarLength());
		loadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onPause() {
		// Paired with register in onResume, so each pause undoes the registration made by the
		// matching resume.
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		apiClient.register();
		super.onResume();
	}

}
