/*
 * Forwards each pinch step's scale factor and focus point to PhotoView.zoom, which compounds them
 * into its clamped zoom factor.
 */
package com.syvira.android.zoom;

import android.view.ScaleGestureDetector;

class PhotoViewScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	private final PhotoView view;

	PhotoViewScaleListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
