package com.syvira.android.custom;

/**
 * Fired by MyImageView when the release animation ends and the last move stayed inside the view.
 */
public interface ImageClickListener {
	public void onImageClick();
}
