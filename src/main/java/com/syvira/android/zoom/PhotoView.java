/*
 * Keeps its own Matrix and a zoom factor relative to the fitted image, and applies every change
 * through setImageMatrix. The two listener classes turn pinch, double-tap and scroll gestures into
 * zoom, toggleZoom and pan calls. A new drawable or a size change refits the image and resets the
 * factor to 1.
 */
package com.syvira.android.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的ImageView：双指缩放、双击放大/还原，放大后可拖动
 */
public class PhotoView extends ImageView {
	private final Matrix matrix = new Matrix();
	// 相对适应屏幕时的倍数，1~4
	private float scale = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PhotoViewScaleListener(this));
		gestureDetector = new GestureDetector(context, new PhotoViewTapListener(this));
	}

	/**
	 * 图片居中适应控件大小
	 */
	final void fit() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0)
			return;
		// CENTER keeps the aspect ratio and centers the image, leaving bands along the shorter
		// side.
		matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	final void zoom(float factor, float focusX, float focusY) {
		// Clamped to 1..4, and postScale applies only the ratio to the current factor. Worked
		// example: at 2, a pinch factor of 3 targets 6, which is clamped to 4, so the matrix
		// scales by 2 about the focus point.
		float target = Math.max(1f, Math.min(4f, scale * factor));
		// Reaching 1 refits instead of scaling, so any pan offset is discarded.
		if (target == 1f) {
			fit();
			return;
		}
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		setImageMatrix(matrix);
	}

	final void toggleZoom(float x, float y) {
		// A double tap at any zoom returns to fit, because scale * (1/scale) = 1; from fit it
		// doubles.
		zoom(scale > 1f ? 1f / scale : 2f, x, y);
	}

	final void pan(float dx, float dy) {
		// Panning applies only while zoomed in.
		if (scale > 1f) {
			matrix.postTranslate(dx, dy);
			setImageMatrix(matrix);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 构造父类时matrix尚未创建
		if (matrix != null)
			fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 放大时由本控件拖动，未放大时交给ViewPager翻页
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(scale > 1f);
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
