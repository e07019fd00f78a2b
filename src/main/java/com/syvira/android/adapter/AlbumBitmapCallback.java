/*
 * Receives thumbnails loaded for the album folder list. A bitmap is set only if the image view's
 * tag still equals the path passed as the first extra argument; otherwise it is logged under the
 * adapter's tag.
 */
package com.syvira.android.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.syvira.android.utils.BitmapCallback;

/**
 * 文件目录显示位图显示回调
 *
 */
class AlbumBitmapCallback implements BitmapCallback {
	final AlbumFolderAdapter owner;
	
	AlbumBitmapCallback(AlbumFolderAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... args) {
		if (view == null || bmp == null) {
			Log.e(owner.tag, "callback, bmp null");
			return;
		}
		
		String url = (String) args[0];
		// A recycled row has been retagged with another bucket's path, so a late bitmap for the
		// old path is rejected here.
		if (url != null && url.equals((String)view.getTag())) {
			view.setImageBitmap(bmp);
		} else {
			Log.e(owner.tag, "callback, bmp not match");
		}
	}

}
