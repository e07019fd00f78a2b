/*
 * Holds the single image view of a PublishedGridAdapter cell, kept as the cell's tag for reuse.
 */
package com.syvira.android.adapter;

import android.widget.ImageView;

public class GridItemHolder {
	public ImageView image;
	final PublishedGridAdapter owner;
	
	public GridItemHolder(PublishedGridAdapter owner) {
		this.owner = owner;
	}
}
