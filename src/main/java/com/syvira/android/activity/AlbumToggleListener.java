/*
 * Handles photo toggles in the album grid and keeps three things in step: the shared
 * PhotoStore.selectedPhotos list, each item's choose marker and the done button's count. The list
 * is capped at Constants.maxPhotoCount.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.syvira.android.R;
import com.syvira.android.adapter.OnItemCheckListener;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.PhotoStore;

class AlbumToggleListener implements OnItemCheckListener {

	final AlbumActivity activity;

	AlbumToggleListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(ToggleButton toggleButton, int position,
			boolean isChecked, Button chooseBt) {
		// Once the store is full, every toggle is forced off, whether it was a tick or an untick;
		// the limit toast shows only when deselectImage returns false.
		if (PhotoStore.selectedPhotos.size() >= Constants.maxPhotoCount) {
			toggleButton.setChecked(false);
			chooseBt.setVisibility(View.GONE);

			if (!activity.deselectImage((PhotoBean) activity.images.get(position))) {
				Toast.makeText(activity, R.string.only_choose_num, 200)
						.show();
			}
		} else {
			if (isChecked) {
				chooseBt.setVisibility(View.VISIBLE);
				PhotoStore.selectedPhotos.add((PhotoBean) activity.images.get(position));
				// The label shows the selected count over the cap; for example, with 3 chosen and
				// a cap of 9 it reads "完成(3/9)".
				activity.okButton.setText("完成" + "("
						+ PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
			} else {
				PhotoStore.selectedPhotos.remove(activity.images.get(position));
				chooseBt.setVisibility(View.GONE);
				activity.okButton.setText("完成" + "("
						+ PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
			}
			// Runs only below the cap, after the list and the label have been updated.
			activity.updateOkButton();
		}

	}

}
