// Stand-in for the Baidu map SDK's PlanNode: a route end given as a point, or as city and place names placed from a small table of the cities the app's city.db offers (names it does not know stay unplaced).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class PlanNode {
	// 城市中心坐标（纬度、经度）
	private static final Map<String, LatLng> PLACES = new HashMap<String, LatLng>();
	static {
		String[] rows = { "北京,39.9042,116.4074", "上海,31.2304,121.4737", "南京,32.0603,118.7969", "苏州,31.2989,120.5853",
				"杭州,30.2741,120.1551", "宁波,29.8683,121.5440", "广州,23.1291,113.2644", "深圳,22.5431,114.0579",
				"成都,30.5728,104.0668", "石嘴山,39.0133,106.3839" };
		for (String row : rows) {
			String[] f = row.split(",");
			PLACES.put(f[0], new LatLng(Double.parseDouble(f[1]), Double.parseDouble(f[2])));
		}
	}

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
		// The place is tried before the city, each without a trailing 市, so 深圳市 finds 深圳.
		LatLng at = PLACES.get(place.replaceAll("市$", ""));
		return new PlanNode(at != null ? at : PLACES.get(city.replaceAll("市$", "")), city + place);
	}
}
