/*
 * Receives thumbnails for the image selection grid. A bitmap is set only if the view's tag still
 * equals the path in the first extra argument; otherwise it is logged under the adapter's tag.
 */
package com.syvira.android.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.syvira.android.utils.BitmapCallback;

class SelectImageCallback implements BitmapCallback {
	final SelectImageAdapter owner;
		
	SelectImageCallback(SelectImageAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... args) {
		if (view == null || bmp == null) {
			Log.e(owner.tag, "callback, bmp null");
			return;
		}
		
		String url = (String) args[0];
		if (url != null && url.equals((String)view.getTag())) {
			view.setImageBitmap(bmp);
		} else {
			Log.e(owner.tag, "callback, bmp not match");
		}
	}

}
