/*
 * Hosts a car search in one container: a search fragment first, then a result list fragment on top
 * of it. onCreate adds SearchCarFragment without a back stack entry. Command 9 carries the cars
 * found, and if there are any it swaps in CarListFragment with a back stack entry. When the back
 * stack empties again, the title bar's right button is hidden, so that button shows only after a
 * result.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.fragment.CarListFragment;
import com.syvira.android.fragment.SearchCarFragment;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.Map;

public class CarsActivity extends Activity implements
       FragmentManager.OnBackStackChangedListener, ResultCallback{
	TitleBar titleBar;
	LoadingDialog stateView;
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	private ApiClient requestManager;
	
	@Override
	public void onResult(int cmd, int resultCode, String msg, Bundle data) {
		switch (cmd) {
			case -99: {
				switch (resultCode) {
					case 0:
						stateView.setContentVisibility(View.GONE);
						break;
					case -100:
					case -101:
						stateView.showNetworkError(View.VISIBLE);
						break;
				}
				break;
			}
			case 9: {
				ArrayList cars = data.getParcelableArrayList("cars");
				// The right button is shown with the label "搜索" on every command 9, even when no
				// cars came back.
				titleBar.setRightVisible(View.VISIBLE);
				titleBar.setRightText("搜索");
				if (cars.size()==0) {
					stateView.showNoData(View.VISIBLE);
				}else {
					// Each non-empty result adds one back stack entry, so after two searches in a
					// row it takes two back presses to reach the search fragment.
					transaction = fragmentManager.beginTransaction();
					Fragment carListFragment = new CarListFragment();
					// 事物管理
					transaction.addToBackStack("search");
					transaction.replace(R.id.container, carListFragment);
					// bundle方式传递参数
					Bundle bundle = new Bundle();
					bundle.putString("from", "cars");
					bundle.putParcelableArrayList("data", cars);
					carListFragment.setArguments(bundle);
					// 提交
					transaction.commit();
				}	
				break;
			}	
		}	
	}
	
	/**
	 * Sends a request map through this activity's client, so the results come back through
	 * onResult here.
	 */
	public void sendRequest(Map m){
		requestManager.sendMap(m);
	}

	@Override
	public void onBackStackChanged() {
		// Only a return to the bare search fragment is acted on. Popping one of several list
		// entries leaves the bar unchanged.
		if (fragmentManager.getBackStackEntryCount()==0) {
			titleBar.setRightVisible(View.GONE);
			if (stateView.isContentVisible()) {
				stateView.setContentVisibility(View.GONE);
			}
		}
	}
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cars);
		titleBar = new TitleBar(this, new CarsActionListener(this));		
		requestManager = new ApiClient(this, this);
		stateView = new LoadingDialog(this);
		fragmentManager = getFragmentManager();
		fragmentManager.addOnBackStackChangedListener(this);
		Fragment searchFragment = new SearchCarFragment();
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.container, searchFragment,"search");
		transaction.commit();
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
