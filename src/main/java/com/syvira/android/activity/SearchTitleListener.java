/*
 * Title bar handler for the search screen; the left button goes through cancelAndFinish rather
 * than calling finish directly.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class SearchTitleListener extends DefaultBarListener {

	final SearchActivity activity;

	SearchTitleListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.cancelAndFinish();
	}

}
