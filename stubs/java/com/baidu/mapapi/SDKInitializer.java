// Stand-in for the Baidu map SDK's SDKInitializer: there is no map service to register with, so initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
