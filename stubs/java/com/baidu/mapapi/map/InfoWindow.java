// Stand-in for the Baidu map SDK's InfoWindow: a view to pop up over a map point (the stand-in map shows it at its centre).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;

	/**
	 * Position and yOffset are ignored.
	 */
	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
	}
}
