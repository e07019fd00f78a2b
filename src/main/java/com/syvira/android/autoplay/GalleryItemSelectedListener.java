/*
 * The selection listener that AutoPlayGallery.setAdapter installs; it keeps a reference to the
 * gallery, but both callbacks have empty bodies.
 */
package com.syvira.android.autoplay;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener{
	
	final AutoPlayGallery gallery;
	
	GalleryItemSelectedListener(AutoPlayGallery gallery){
		this.gallery = gallery;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
