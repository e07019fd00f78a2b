/*
 * An ImageView that gives press feedback by animating its image matrix. A press in the middle
 * third shrinks the image through ScaleHandler; a press elsewhere tilts it in 3D through
 * RotateHandler; release reverses the effect. The handlers advance one message per step on the
 * thread that created them, read fields such as idle, outOfBounds, horizontalSwipe, touchDx and
 * touchDy, and call applyScale or applyRotation. When the reverse animation ends and the last move
 * stayed inside the view, the click listener is notified.
 */
package com.syvira.android.custom;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	
	/**
	 * Content size without padding, captured on the first draw; it stays 0 until then, so earlier
	 * touches measure against zero.
	 */
	private int viewWidth;
	
	private int viewHeight;
	
	private boolean touchEnabled = true;
	
	/**
	 * Maximum tilt in degrees; RotateHandler steps toward it 2 degrees at a time.
	 */
	private int degree = 10;
	
	private boolean needsInit = true;
	
	/**
	 * Each press applies the fourth root of this six times, so the image shrinks to
	 * scaleFactor^1.5, about 0.926 for 0.95.
	 */
	float scaleFactor = 0.95f;
	
	// stores whether or not an animation is currently running
	boolean idle = true;
	
	// stores whether or not the touch moved outside the view
	boolean outOfBounds = false;
	
	// stores whether or not the image was touched in its center or not
	// boolean value used to determine scaling vs rotation
	private boolean centerTouch  = false;
	
	boolean horizontalSwipe = false;
	
	// store how far from the center the user touched the image
	float touchDx = 0f, touchDy = 0f;
	
	ImageClickListener clickListener = null;
	
	Handler rotateHandler = new RotateHandler(this);
	
	Handler scaleHandler = new ScaleHandler(this);
	
	private Camera camera = new Camera();

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	final synchronized void applyScale(Matrix matrix, float scale){
		// The pivot is the center of the padded content size and does not add the padding offset.
		int centerWidth = (int) (viewWidth * 0.5f);
		int centerHeight = (int) (viewHeight * 0.5f);
		matrix.postScale(scale, scale, centerWidth, centerHeight);
		setImageMatrix(matrix);
	}
	
	/**
	 * Camera writes its transform into matrix, replacing its contents, so unlike applyScale the
	 * rotations do not build up across steps.
	 */
	final synchronized void applyRotation(Matrix matrix, float dx, float dy){
		int direction = 1;
		int centerWidth = (int) (viewWidth * 0.5f);
		int centerHeight = (int) (viewHeight * 0.5f);
		camera.save();
		// touchDy > 0 means the touch was above center, which rotates around X by +dy; below
		// center it rotates by -dy.
		if (touchDy > 0)
			direction = 1;
		else
			direction = -1;
		camera.rotateX(dy * direction);
		if (touchDx < 0)
			direction = 1;
		else
			direction = -1;
		camera.rotateY(dx * direction);
		camera.getMatrix(matrix);
		camera.restore();
		// The pivot goes to the edge opposite the touch. For example, on a 200-wide view, a touch
		// at x = 50 gives touchDx = 50, so the pivot is (200, centerHeight). Horizontal offsets
		// are checked first, but only when dx is nonzero.
		if (touchDx > 0 && dx != 0) {
			matrix.preTranslate(-viewWidth, -centerHeight);
			matrix.postTranslate(viewWidth, centerHeight);
		} else if (touchDy > 0 && dy != 0) {
			matrix.preTranslate(-centerWidth, -viewHeight);
			matrix.postTranslate(centerWidth, viewHeight);
		} else if (touchDx < 0 && dx != 0) {
			matrix.preTranslate(0, -centerHeight);
			matrix.postTranslate(0, centerHeight);
		} else if (touchDy < 0 && dy != 0) {
			matrix.preTranslate(-centerWidth, 0);
			matrix.postTranslate(centerWidth, 0);
		}
		setImageMatrix(matrix);
	}
	
	public void updateViewSize() {
		viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		((BitmapDrawable) getDrawable()).setAntiAlias(true);    
	}
	
	public int getDegree(){
		return degree;
	}
	
	public float getScale(){
		return scaleFactor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs once, so viewWidth and viewHeight keep the size from the first draw.
		if(needsInit){
			needsInit = false;
			updateViewSize();
		}
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if(touchEnabled){
			// Masking drops the pointer-index bits, so secondary pointer events reach default.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// get x and y coordinates where touched
					float x = event.getX();
					float y = event.getY();
					// compute distance touched from center
					touchDx = viewWidth / 2 - x;
					touchDy = viewHeight / 2 - y;
					// The larger offset picks the rotation axis: horizontal tilts around Y,
					// vertical around X.
					horizontalSwipe = (Math.abs(touchDx) > Math.abs(touchDy)) ? true : false;
					// compute if click was done in center or not
					centerTouch = ((x > viewWidth / 3) && (x < 2 * viewWidth / 3) &&
							(y > viewHeight / 3) && (y < 2 * viewHeight / 3));
					// Each new press clears any out-of-bounds state left by the previous gesture.
					outOfBounds = false;
					// For example, with width 300, only x strictly between 100 and 200 (and the
					// matching y band) counts as a center touch.
					if(centerTouch)
						scaleHandler.sendEmptyMessage(1);
					else
						rotateHandler.sendEmptyMessage(1);
					break;
				}
				// centerTouch is unchanged since the press, so release goes to the same handler
				// that started the animation.
				case MotionEvent.ACTION_UP: {
					if(centerTouch)
						scaleHandler.sendEmptyMessage(6);
					else
						rotateHandler.sendEmptyMessage(6);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					float x = event.getX(), y = event.getY();
					// Only the latest move counts; returning inside the view clears the flag
					// again.
					if((x > viewWidth) || (y > viewHeight) || (x < 0 || y < 0))
						outOfBounds = true;
					else
						outOfBounds = false;
					break;
				}
				default:
					break;
			}
		}
		// Returning true for every event, even when touch is disabled, keeps the whole gesture on
		// this view.
		return true;
	}
	
	public void setDegree(int degree){
		this.degree = degree;
	}
	
	public void setOnClickIntent(ImageClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	public void setScale(float scale){
		this.scaleFactor = scale;
	}
}
