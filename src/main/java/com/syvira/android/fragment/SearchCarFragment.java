/*
 * Collects a car search and hands it to the CarsActivity host, which must be the fragment's
 * activity or the cast in submitSearch throws. Origin and destination come from one shared city
 * picker whose listeners write sfdCode and mddCode; car type comes from a spinner, and length
 * bounds and dw come from text fields. The view is built once and reused whenever the view is
 * created again.
 */
package com.syvira.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.activity.CarsActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.view.CityPicker;

import java.util.HashMap;

public class SearchCarFragment extends Fragment implements View.OnClickListener {
	/**
	 * Written by OriginSelectListener when a city is picked, like mddTextView by
	 * DestinationSelectListener.
	 */
	TextView sfdTextView;
	TextView mddTextView;
	/**
	 * The codes keep these defaults until a city is picked, so a search without picking still
	 * sends both.
	 */
	String sfdCode = "310000";
	String mddCode = "000000";
	private Spinner carTypeSpinner;
	private EditText startEditText;
	private EditText endEditText;
	private EditText dwEditText;
	private View rootView;
	private CityPicker cityPicker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityPicker = new CityPicker(getActivity(), 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
			
		// The view is inflated and wired only once per fragment instance; later calls return it
		// with whatever the user had entered.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_search_car, null);
			rootView.findViewById(R.id.car_sfd_ll).setOnClickListener(this);
			rootView.findViewById(R.id.car_mdd_ll).setOnClickListener(this);
			rootView.findViewById(R.id.car_submit_b).setOnClickListener(this);
			carTypeSpinner = (Spinner) rootView.findViewById(R.id.car_type_sp);
			String[] carType = getResources().getStringArray(R.array.car_type);
			ArrayAdapter<String> carTypeAdapter = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item,
					carType);
			carTypeAdapter.setDropDownViewResource(R.layout.textview2);
			carTypeSpinner.setAdapter(carTypeAdapter);
			
			sfdTextView = (TextView) rootView.findViewById(R.id.car_sfd_tv);
			mddTextView = (TextView) rootView.findViewById(R.id.car_mdd_tv);
			
			startEditText = (EditText) rootView.findViewById(R.id.car_start_et);
			endEditText = (EditText) rootView.findViewById(R.id.car_end_et);
			dwEditText = (EditText) rootView.findViewById(R.id.car_dw_et);
		}
		
		// A view can have only one parent, and the reused rootView may still sit in an earlier
		// container, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// One picker serves both rows; its listener is swapped on each tap so the chosen city
		// lands in the row that was tapped.
		case R.id.car_sfd_ll:
			 //源
			cityPicker.setListener(new OriginSelectListener(this));
			cityPicker.show();
			break;
		case R.id.car_mdd_ll:
			//目的地
			cityPicker.setListener(new DestinationSelectListener(this));
			cityPicker.show();
			break;
		case R.id.car_submit_b:
			submitSearch();
			break;
		}
		
	}
	
	/**
	 * Builds the search parameters from the form, putting defaults in for blanks: an empty car
	 * type becomes %, and empty length bounds or dw become 0, so leaving all three text fields
	 * blank sends cc1=0, cc2=0 and dw=0.
	 */
	private void submitSearch() {
		HashMap<String, String> params = new HashMap<String, String>();
        params.put("sfd", sfdCode);
        params.put("mdd", mddCode);
        // getSelectedItem gives null when the spinner has no item, and TextUtils.isEmpty treats
        // null like an empty string, so % is sent then too.
        String carType = (String) carTypeSpinner.getSelectedItem();
        if (TextUtils.isEmpty(carType)) {
        	carType = "%";
        }
		
        params.put("cx", carType);
        String c1Str = startEditText.getText().toString();
        if (TextUtils.isEmpty(c1Str)) {
        	c1Str = "0";
        }
        
        params.put("cc1", c1Str);
        
        String c2Str = endEditText.getText().toString();
        if (TextUtils.isEmpty(c2Str)) {
        	c2Str = "0";
        }
        
        params.put("cc2", c2Str);
        String dwStr = dwEditText.getText().toString();
        if (TextUtils.isEmpty(dwStr)) {
        	dwStr = "0";
        }
        
        params.put("dw", dwStr);
		((CarsActivity) getActivity()).sendRequest(ApiRequests.searchCarRequest(params));
	}
}
