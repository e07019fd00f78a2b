// Stand-in for the Baidu map demo's overlayutil DrivingRouteOverlay: holds the route for a map that draws nothing, and centres the map on the route's start.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap map;
	private DrivingRouteLine route;

	public DrivingRouteOverlay(BaiduMap map) {
		this.map = map;
	}

	public void setData(DrivingRouteLine route) {
		this.route = route;
	}

	// 无渲染器，路线不画
	public void addToMap() {
	}

	/**
	 * Centres on the start only and does not fit the route.
	 */
	public void zoomToSpan() {
		if (route != null && !route.getAllStep().isEmpty()) {
			map.setMapStatus(MapStatusUpdateFactory.newLatLng(route.getAllStep().get(0).getEntrace().getLocation()));
		}
	}
}
