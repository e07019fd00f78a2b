/*
 * Grid click handler on the into screen: tapping the cell after the last selected photo opens the
 * photo-source popup, while tapping a photo opens the gallery preview at that index.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.syvira.android.R;
import com.syvira.android.utils.PhotoStore;

class IntoItemClickListener implements AdapterView.OnItemClickListener {
	final IntoActivity activity;

	IntoItemClickListener(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every tap resets isLogoPick before either branch runs.
		this.activity.isLogoPick = false;
		// Position equal to the photo count is the extra cell after the photos; e.g. with 2
		// photos, positions 0 and 1 preview and 2 opens the popup.
		if (position == PhotoStore.selectedPhotos.size()) {
			this.activity.popupLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.activity_translate_in));
			this.activity.popupWindow.showAtLocation(this.activity.contentView, Gravity.BOTTOM, 0, 0);
		} else {
			Log.v("TAG", "intent");
			Intent intent = new Intent(this.activity, GalleryActivity.class);
			// previewPhotos is refilled from the current selection so the gallery sees the list as
			// it is now.
			PhotoStore.previewPhotos.clear();
			PhotoStore.previewPhotos.addAll(PhotoStore.selectedPhotos);
			intent.putExtra("position", "1");
			intent.putExtra("ID", position);
			this.activity.startActivity(intent);
		}
	}
}
