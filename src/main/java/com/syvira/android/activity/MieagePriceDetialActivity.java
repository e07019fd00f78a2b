/*
 * Plans a driving route between two places given as intent extras and draws it on a Baidu map. It
 * shows the route length in kilometres and lets the user step through the turns with previous and
 * next buttons. onCreate initializes the SDK, reads four extras, wires the map and a
 * RoutePlanSearch listener, then starts the search. onGetDrivingRouteResult keeps the first route
 * line, draws it and reveals the buttons. nodeClick moves stepIndex through that line's steps,
 * centers the map on each step and shows its instructions in an info window that a map click
 * hides. The search and the map view are released in onDestroy.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.syvira.android.R;
import com.syvira.android.utils.DistanceFormatter;
import com.syvira.android.view.TitleBar;

public class MieagePriceDetialActivity extends Activity implements BaiduMap.OnMapClickListener,
		OnGetRoutePlanResultListener {
	//UI相关
	private String fromProvince;
	private String fromCity;
	private String toCity;
	private String toProvince;
	private Button prevButton = null; // 上一个节点
	private Button nextButton = null;// 下一个节点
	private TextView titleView = null;
	private MapView mapView = null; // 地图View
	private RouteLine routeLine = null;
	private BaiduMap baiduMap = null;
	// 搜索相关
	private RoutePlanSearch routeSearch = null; // 搜索模块

	/**
	 * -1 means no step is shown yet. It is reset to -1 for each new route, so the first next press
	 * shows step 0.
	 */
	int stepIndex = -1;

	private TextView popupView = null;
	
	// 发起驾车路线搜索
	private void searchRoute() {
		// routeLine is cleared and the buttons hidden until a result arrives, so nodeClick does
		// nothing while a search is pending. baiduMap.clear removes any earlier overlay.
		routeLine = null;
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		baiduMap.clear();
		// The province value is passed as the city name and the city value as the place name.
		PlanNode startNode = PlanNode.withCityNameAndPlaceName(fromProvince,fromCity);
		PlanNode endNode = PlanNode.withCityNameAndPlaceName(toProvince,toCity);
		
		routeSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
	}

	/**
	 * 节点浏览示例
	 */
	public void nodeClick(View v) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;
		// Nothing happens before a route is stored or when it has no step list.
		if (routeLine == null ||routeLine.getAllStep() == null) {
			return;
		}
		if (stepIndex == -1 && v.getId() == R.id.btn_pre) {
			return;
		}
		// 设置节点索引
		if (v.getId() == R.id.btn_next) {
			// Next advances only while below the last index and previous only while above 0, so
			// the index stays in range. With 4 steps, repeated presses stop at 3 and at 0.
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.btn_pre) {
			if (stepIndex > 0) {
				stepIndex--;
			} else {
				return;
			}
		}
		// 获取节结果信息
		step = routeLine.getAllStep().get(stepIndex);

		if (step instanceof DrivingRouteLine.DrivingStep) {
			// The node location is the step's entrance point and the title is its instruction
			// text.
			nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace().getLocation();
			nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
		}

		// 移动节点至中心
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
		// show popup
		popupView = new TextView(MieagePriceDetialActivity.this);
		// A new TextView is built on each press and anchored at the step location with a y offset
		// of 0.
		popupView.setBackgroundResource(R.drawable.popup);
		popupView.setTextColor(Color.BLACK);
		popupView.setText(nodeTitle);
		
		baiduMap.showInfoWindow(new InfoWindow(popupView, nodeLocation, 0));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		// SDKInitializer runs before setContentView so the MapView in the layout can be inflated.
		setContentView(R.layout.activity_speedometer_total);

		new TitleBar(this, new DetailHeaderListener(this));
		Intent intent = getIntent();
		// The keys sfdprovice and mddprovice are spelled as MileagePriceActivity puts them, so
		// both sides must change together.
		fromProvince = intent.getStringExtra("sfdprovice");
		fromCity = intent.getStringExtra("sfdcity");
		toCity = intent.getStringExtra("mddcity");
		toProvince = intent.getStringExtra("mddprovice");
		// 初始化地图
		prevButton = (Button) findViewById(R.id.btn_pre);
		nextButton = (Button) findViewById(R.id.btn_next);
		titleView = (TextView) findViewById(R.id.my_title);
		mapView = (MapView) findViewById(R.id.mymap);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(this);


		// 初始化搜索模块，注册事件监听
		routeSearch = RoutePlanSearch.newInstance();
		// The listener is set before searchRoute, so the driving result reaches
		// onGetDrivingRouteResult.
		routeSearch.setOnGetRoutePlanResultListener(this);
		searchRoute();

	}

	@Override
	protected void onDestroy() {
		// The search object is destroyed first, then the map view, then the superclass.
		routeSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result or any code other than NO_ERROR shows a not-found toast and leaves the
		// step buttons hidden.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first returned route line is stored and drawn. The overlay also becomes the
			// marker click listener.
			stepIndex = -1;
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
			// The route distance is passed with 1000.0 to DistanceFormatter.format and labelled in
			// kilometres.
			titleView.setText("此路线的里程大约为:" + DistanceFormatter.format(routeLine.getDistance(), 1000.0)+"公里");
		}
	}

	/**
	 * Only drivingSearch is called in this class, so the walking and transit callbacks are left
	 * empty.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Hides the step popup that nodeClick opened.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mapView.onResume();
		super.onResume();
	}

}
