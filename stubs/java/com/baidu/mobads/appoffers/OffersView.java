// Stand-in for the Baidu mobads offers-wall OffersView: an empty view; no offers are ever listed, so no points can be earned.
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.view.View;

public class OffersView extends View {

	public OffersView(Context context, boolean flag) {
		super(context);
	}
}
