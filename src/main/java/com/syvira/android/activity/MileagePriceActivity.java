/*
 * Collects a start and a destination through a CityPicker and opens MieagePriceDetialActivity with
 * them. Both location buttons show the same picker and attach a listener object for their own
 * side. The OK button checks that both sides are set. It then passes each side's province and city
 * as the sfdprovice, sfdcity, mddprovice and mddcity extras.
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

import com.baidu.mapapi.search.route.PlanNode;
import com.syvira.android.R;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

public class MileagePriceActivity extends Activity implements
		View.OnClickListener{

	TextView sourceButton,destButton;
	private CityPicker cityPicker;
	private Button okButton;
	String toProvince;
	String toCity;
	private EditText priceInput;
	private String pricePerKm;
	
	String selectedFromProvince = null;
	String selectedToProvince = null;
	/**
	 * The start has default values, so the start check passes unless one of them is later set to
	 * null.
	 */
	String fromProvince = "宁夏";
	String fromCity = "石嘴山";

	PlanNode fromNode = null;
	PlanNode toNode = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mprice_sfd_b:
			// The picker's listener is replaced on every press, so results go to whichever side
			// was pressed last.
			cityPicker.show();
			cityPicker.setListener(new SourceCityPickListener(this));
			break;
		
		

		case R.id.mprice_mdd_b:
			cityPicker.show();
			cityPicker.setListener(new DestCityPickListener(this));
		break;
		case R.id.btn_ok:
			// Each failed check shows a toast and breaks out of the case, so the next screen opens
			// only when all four values are non-null.
			if(fromProvince==null||fromCity==null){
				Toast.makeText(MileagePriceActivity.this, "请选择出发地！", Toast.LENGTH_SHORT).show();
				break;
			}
			if(toProvince==null||toCity==null){
				Toast.makeText(MileagePriceActivity.this, "请选择目的地！", Toast.LENGTH_SHORT).show();
				break;
			}
			pricePerKm = priceInput.getText().toString().trim();
			
			Intent intent = new Intent(this,MieagePriceDetialActivity.class);
			intent.putExtra("sfdprovice",fromProvince);
			intent.putExtra("sfdcity",fromCity);
			intent.putExtra("mddprovice",toProvince);
			intent.putExtra("mddcity",toCity);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speedometer);
		cityPicker = new CityPicker(this,3);
		sourceButton = (TextView) findViewById(R.id.mprice_sfd_b);
		destButton = (TextView) findViewById(R.id.mprice_mdd_b);
		okButton = (Button) findViewById(R.id.btn_ok);
		priceInput = (EditText) findViewById(R.id.mprice_every);
		
		new TitleBar(this,new PriceHeaderListener(this));
		
		// All three views share onClick, which dispatches on the view id.
		sourceButton.setOnClickListener(this);
		destButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}
}
