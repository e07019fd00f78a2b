// Stand-in for the Baidu map SDK's TransitRouteResult (no transit search is ever run).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
