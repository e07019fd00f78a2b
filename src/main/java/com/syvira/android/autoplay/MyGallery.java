/*
 * A Gallery that replaces any horizontal fling faster than about 20 dp/s in either direction with
 * a fixed speed of 600, keeping its sign. It also raises a flag so SlideHandler can resynchronize
 * its counter after a user swipe.
 */
package com.syvira.android.autoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

class MyGallery extends Gallery{
	
	float density = getResources().getDisplayMetrics().density;
	/**
	 * 20 dp converted to pixels and rounded to the nearest integer; at density 1.5 this is
	 * (int)(30 + 0.5) = 30.
	 */
	int flingThreshold = (int) (20 * density + 0.5f);
	int flingVelocity = 600;
	private boolean flinging = false;
	
	public MyGallery(Context context) {
		super(context);
	}
	
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setFlinging(boolean flinging){
		this.flinging = flinging;
	}
	
	public boolean isFlinging(){
		return flinging;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Set on every fling, and cleared by SlideHandler on its next tick.
		setFlinging(true);
		if(velocityX > flingThreshold){
			return super.onFling(e1, e2, flingVelocity, velocityY);
        } else if(velocityX < -flingThreshold){
        	return super.onFling(e1, e2, -flingVelocity, velocityY);
        } else {
        	return super.onFling(e1, e2, velocityX, velocityY);
        }
	}
}
