// Stand-in for the Baidu map SDK's PlanNode: a route end given as a point or as city and place names.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
	final LatLng location;
	final String name;

	private PlanNode(LatLng location, String name) {
		this.location = location;
		this.name = name;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location, location.latitude + "," + location.longitude);
	}

	public static PlanNode withCityNameAndPlaceName(String city, String place) {
		return new PlanNode(null, city + place);
	}
}
