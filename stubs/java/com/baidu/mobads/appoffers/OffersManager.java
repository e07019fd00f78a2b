// Stand-in for the Baidu mobads offers-wall OffersManager: no ad service; keeps nothing and names the wall's currency.
package com.baidu.mobads.appoffers;

import android.content.Context;

public class OffersManager {

	public static void setUserName(Context context, String userName) {
	}

	public static String getCurrencyName(Context context) {
		return "积分";
	}
}
