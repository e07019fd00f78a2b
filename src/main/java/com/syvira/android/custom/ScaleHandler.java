/*
 * Steps the shrink and grow animation. Message 1 starts a shrink and message 6 a grow, each only
 * when the view is idle, and each then chains message 2, which applies the same factor until five
 * more steps pass. A grow that arrives during a shrink keeps re-posting itself until the shrink
 * finishes.
 */
package com.syvira.android.custom;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

class ScaleHandler extends Handler{
	
	final MyImageView view;
	
	private Matrix matrix = new Matrix();
	
	int step = 0;
	
	private float scale;
	
	// true while the release (grow) runs; only its end is a click
	private boolean release;
	
ScaleHandler(MyImageView view){
	this.view = view;
}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The factor is applied to the current image matrix, so the steps compound.
		matrix.set(view.getImageMatrix());
		switch (msg.what) {
			case 1: {
				if(view.idle){
					view.idle = false;
					step = 0;
					release = false;
					// Fourth root per step, applied six times in all (once here and five times in
					// message 2); 0.95 gives about 0.987 per step.
					scale = (float) Math.sqrt(Math.sqrt(view.scaleFactor));
					view.applyScale(matrix, scale);
					view.scaleHandler.sendEmptyMessage(2);
				}
				break;
			}
			case 2:{
				view.applyScale(matrix, scale);
				if(step < 4)
					view.scaleHandler.sendEmptyMessage(2);
				else{
					view.idle = true;
					if (release && !view.outOfBounds && view.clickListener != null)
						view.clickListener.onImageClick();
				}
				step++;
				break;
			}
			case 6: {
				if(view.idle){
					view.idle = false;
					step = 0;
					release = true;
					// The inverse fourth root, so six grow steps exactly cancel the six shrink
					// steps.
					scale = (float) Math.sqrt(Math.sqrt(1/view.scaleFactor));
					view.applyScale(matrix, scale);
					view.scaleHandler.sendEmptyMessage(2);
				}else{
					// While a shrink is running, the release waits by re-posting itself until idle
					// becomes true.
					view.scaleHandler.sendEmptyMessage(6);
				}
				break;
			}
		}
	}
}
