/*
 * Collects a driver assignment for one goods entry and sends it to the server. The goods id and
 * description arrive as the intent extras "hyid" and "hyms". The description is only displayed,
 * while the id goes into the request. Tapping the assign button calls assignDriver, which reads
 * five text fields into a map and sends it. The only result handled is command 31, whose message
 * is shown as a toast.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class AssignDriverActivity extends Activity implements
		View.OnClickListener, ResultCallback {
	private TextView goodsDescView;
	private EditText phoneInput,infoFeeInput,freightInput,collectionFeeInput,noteInput;
	private String goodsId;
	private Button assignButton;
	private Button searchButton;
	private ApiClient requestManager;
	/**
	 * No field is checked, so empty inputs are sent as empty strings, and goodsId is null if the
	 * "hyid" extra was absent.
	 */
	final void assignDriver(){	
		String phone = phoneInput.getText().toString();	
		String infoFee = infoFeeInput.getText().toString();	
		String freight = freightInput.getText().toString();	
		String collectionFee = collectionFeeInput.getText().toString();	
		String note = noteInput.getText().toString();	
		// Each input value is stored under its request key, with the goods id under "hyid".
		Map m = new HashMap();
		m.put("xxf", infoFee);
		m.put("hyid", goodsId);
		m.put("sjhm", phone);
		m.put("yf", freight);
		m.put("dsf", collectionFee);
		m.put("sqsm", note);
		requestManager
		.send(ApiRequests.assignDriver(m));
	
	}
	@Override
	public void onResult(int cmd, int resultCode, String msg, Bundle data) {
		switch (cmd) {
		
		// Any other command reaches this method and is dropped without feedback.
		case 31:
			Toast.makeText(AssignDriverActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			break;

		}
	}

	@Override
	public void onClick(View v) {
		// Only the assign button has a case here. Clicks from any other view, including the search
		// button that also routes here, fall through.
		switch (v.getId()) {
		case R.id.assign_provider:
			assignDriver();
			break;

		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assigndriver);
		requestManager = new ApiClient(this, this);
		Intent intent = getIntent();
		goodsId = intent.getStringExtra("hyid");
		String goodsDesc = intent.getStringExtra("hyms");	
		goodsDescView = (TextView) findViewById(R.id.assign_hwsm_tv);
		goodsDescView.setText(goodsDesc);
		phoneInput = (EditText)findViewById(R.id.assign_phone_et);
		infoFeeInput = (EditText)findViewById(R.id.assign_xxf_et);
		freightInput = (EditText)findViewById(R.id.assign_yf_et);
		collectionFeeInput = (EditText)findViewById(R.id.assign_dsf_et);
		noteInput = (EditText)findViewById(R.id.assign_sqsm_et);
		searchButton = (Button) findViewById(R.id.assign_search);
		searchButton.setOnClickListener(this);
		assignButton = (Button) findViewById(R.id.assign_provider);
		assignButton.setOnClickListener(this);
		new TitleBar(this, new AssignDriverActionListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		requestManager.unregister();
	}

	@Override
	protected void onResume() {
		requestManager.register();
		super.onResume();
	}


}
