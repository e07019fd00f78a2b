/*
 * Maps double taps to toggleZoom at the touch point, and scrolls to pan.
 */
package com.syvira.android.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoViewTapListener extends GestureDetector.SimpleOnGestureListener {
	private final PhotoView view;

	PhotoViewTapListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		view.toggleZoom(e.getX(), e.getY());
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scroll distances are the previous position minus the current one, so they are negated to
		// move the image with the finger.
		view.pan(-distanceX, -distanceY);
		return true;
	}
}
