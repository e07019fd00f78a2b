/*
 * Title bar back button for the into screen: clears PhotoStore's shared selected photos, then
 * closes the activity.
 */
package com.syvira.android.activity;

import com.syvira.android.utils.PhotoStore;
import com.syvira.android.view.DefaultBarListener;

class IntoBackListener extends DefaultBarListener {
	final IntoActivity activity;

	IntoBackListener(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		PhotoStore.selectedPhotos.clear();
		this.activity.finish();
	}
}
