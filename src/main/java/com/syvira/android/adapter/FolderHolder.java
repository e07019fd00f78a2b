/*
 * Caches the views of one album folder row so AlbumFolderAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.syvira.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FolderHolder {
	final AlbumFolderAdapter owner;
	
	public ImageView fileBack, image, chooseBack;
	public TextView name, count;
	
	FolderHolder(AlbumFolderAdapter owner) {
		this.owner = owner;
	}

}
