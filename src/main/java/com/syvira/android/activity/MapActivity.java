/*
 * Centers a Baidu map on a vehicle position from the jd and wd intent extras, which are parsed as
 * longitude and latitude. A broadcast receiver for two action strings is registered in onCreate
 * and unregistered in onDestroy. If parsing fails or either value is zero, an empty-state view is
 * inflated from a ViewStub with a tip text. The map is still set up in that case, using whatever
 * values were parsed.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.syvira.android.R;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

public class MapActivity extends Activity {
	private BaiduMap baiduMap;
	private LocationReceiver locationReceiver;
	private MapView mapView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The SDK is initialized before setContentView inflates the MapView in activity_map.
		SDKInitializer.initialize(getApplicationContext());
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		locationReceiver = new LocationReceiver(this);
		registerReceiver(locationReceiver, filter);
		
		setContentView(R.layout.activity_map);

		new TitleBar(this, null);

		String jd = getIntent().getStringExtra("jd");
		String wd = getIntent().getStringExtra("wd");
		// Both values start at 0, so a failed parse still leaves a point for the map. If jd fails
		// the point is (0,0); if only wd fails, longitude is set and latitude stays 0.
		double longitude = 0, latitude = 0;
		try {
			longitude = Double.parseDouble(jd);
			latitude = Double.parseDouble(wd);
			// A zero in either value goes to the same catch as a parse error, so jd "0" with a
			// valid wd still shows the empty state. A missing extra also ends up there, because
			// parseDouble throws on null.
			if(longitude == 0 || latitude == 0) {
				throw new Exception("经纬度为0，0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			ViewStub viewStub = (ViewStub) findViewById(R.id.viewStub);
			View emptyView = viewStub.inflate();
			LoadingDialog dialog = new LoadingDialog(emptyView);
			dialog.showNoData(View.VISIBLE);
			dialog.setTipText("未定位到该车辆位置");
		}
		
		mapView = (MapView) findViewById(R.id.mapview);
		
		
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		
		// The same point is used as the my-location data and as the target of the animated map
		// move.
		MyLocationData data = new MyLocationData.Builder().latitude(latitude).longitude(longitude).build();
		baiduMap.setMyLocationData(data);
		
		LatLng targetPoint = new LatLng(latitude,longitude);
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(targetPoint);
		baiduMap.animateMapStatus(status);
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(locationReceiver);
	}
}
