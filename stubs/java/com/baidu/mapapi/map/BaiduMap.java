// Stand-in for the Baidu map SDK's BaiduMap: keeps the map centre and listeners, shows an info window's view in the middle of its MapView; draws no map.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);

		boolean onMapPoiClick(MapPoi mapPoi);
	}

	/** 无标注可点，只作类型用 */
	public interface OnMarkerClickListener {
	}

	private final MapView mapView;
	private LatLng center;
	private OnMapClickListener mapClickListener;
	private View infoView;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Ignores the call, unlike Baidu's BaiduMap, which turns its location layer on or off.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		center = update.target;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/**
	 * Drops the listener, unlike Baidu's BaiduMap, which calls it when a marker is tapped.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
	}

	// 信息窗显示在地图中央（地图已移到其位置）
	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoView = window.view;
		mapView.addView(infoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void hideInfoWindow() {
		if (infoView != null) {
			mapView.removeView(infoView);
			infoView = null;
		}
	}

	public void clear() {
		hideInfoWindow();
	}

	void click() {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(center);
		}
	}
}
