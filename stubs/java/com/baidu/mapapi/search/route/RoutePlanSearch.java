// Stand-in for the Baidu map SDK's RoutePlanSearch: no route server can be had, so a driving search answers from its two nodes alone: a straight line between two points with the great-circle distance; nodes given by names are placed by PlanNode's small city table; a node it cannot place answers RESULT_NOT_FOUND. The listener is called back on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
	// 地球平均半径（米）
	private static final double EARTH_RADIUS = 6371000.0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = drive(option.from, option.to);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * This is a straight line, not a road route: 北京 to 上海 comes to about 1,067 km.
	 */
	private static DrivingRouteResult drive(PlanNode from, PlanNode to) {
		if (from.location == null || to.location == null) {
			return new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		}
		List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
		steps.add(new DrivingRouteLine.DrivingStep(new RouteNode(from.location), "从" + from.name + "出发"));
		steps.add(new DrivingRouteLine.DrivingStep(new RouteNode(to.location), "到达" + to.name));
		List<DrivingRouteLine> lines = new ArrayList<DrivingRouteLine>();
		lines.add(new DrivingRouteLine(steps, distance(from.location, to.location)));
		return new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, lines);
	}

	// 大圆距离（米）
	private static int distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude);
		double lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
	}
}
