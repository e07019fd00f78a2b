// Stand-in for the Baidu map SDK's WalkingRouteResult (no walking search is ever run).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
