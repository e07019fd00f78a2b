/*
 * Handles photo toggles on the ShowAllPhoto grid and keeps the shared PhotoStore.selectedPhotos
 * list, each item's choose marker and the done button's count in step, with the list capped at
 * Constants.maxPhotoCount.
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

class ShowAllPhotoCheckListener implements OnItemCheckListener {
	
	final ShowAllPhoto activity;
	
	ShowAllPhotoCheckListener(ShowAllPhoto activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemChecked(ToggleButton toggleButton, int position,
			boolean isChecked, Button chooseBt) {
		// The cap here blocks only new ticks, so unticking still works when the list is full; each
		// blocked tick also shows the toast.
		if (PhotoStore.selectedPhotos.size() >= Constants.maxPhotoCount && isChecked) {
			chooseBt.setVisibility(View.GONE);
			toggleButton.setChecked(false);
			Toast.makeText(activity, R.string.only_choose_num,
					200).show();
		} else {
			if (isChecked) {
				chooseBt.setVisibility(View.VISIBLE);
				// Photos are taken from the static ShowAllPhoto.images list by grid position.
				PhotoStore.selectedPhotos.add((PhotoBean) ShowAllPhoto.images.get(position));
				activity.okButton.setText("完成" + "("
						+ PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
			} else {
				chooseBt.setVisibility(View.GONE);
				PhotoStore.selectedPhotos.remove(ShowAllPhoto.images.get(position));
				activity.okButton.setText("完成" + "("
						+ PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
			}
			activity.updateOkButton();
		}
	}
}
