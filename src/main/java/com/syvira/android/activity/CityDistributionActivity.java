/*
 * A menu screen with four image buttons, each opening another screen: allocation requests,
 * allocation, the order list and a web page of charges. A single click listener serves all four
 * and picks the target by view id.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.syvira.android.R;
import com.syvira.android.utils.Constants;
import com.syvira.android.view.TitleBar;

public class CityDistributionActivity extends Activity implements
		View.OnClickListener{

	private ImageButton needAllocationButton, allocationButton,
	orderListButton, chargeStandardButton;
	/**
	 * onCreate sets this to the most recently created instance, which gives other code a static
	 * way to reach it.
	 */
	public static CityDistributionActivity instance = null;

	@Override
	public void onClick(View v) {
		// A new intent is made for each click. A view id with no case leaves it unused, so nothing
		// starts.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.index_axfh: {
			intent.setClass(getApplicationContext(), NeedAllocationActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.index_zcps: {
			intent.setClass(getApplicationContext(), AllocationActivity.class);
			startActivity(intent);
			break;
		}

		case R.id.index_ydgl: {
			intent.setClass(getApplicationContext(), CityOrderListActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.index_zfcx: {
			intent.setClass(getApplicationContext(), WebActivity.class);
			// The help page address is built from Constants.serverHost() and passed to WebActivity
			// as "data", with "资费标准" as its title.
			intent.putExtra("data", "http://" + Constants.serverHost() + "/app/help.html");
			intent.putExtra("title", "资费标准");
			startActivity(intent);
			break;
		}

		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cityforsend);	
		instance = this;
		new TitleBar(CityDistributionActivity.this,
				new CityDistributionListener(this));
		needAllocationButton = (ImageButton) findViewById(R.id.index_axfh);
		allocationButton = (ImageButton) findViewById(R.id.index_zcps);
		orderListButton = (ImageButton) findViewById(R.id.index_ydgl);
		chargeStandardButton = (ImageButton) findViewById(R.id.index_zfcx);

		needAllocationButton.setOnClickListener(this);
		allocationButton.setOnClickListener(this);
		orderListButton.setOnClickListener(this);
		chargeStandardButton.setOnClickListener(this);
	}

}
