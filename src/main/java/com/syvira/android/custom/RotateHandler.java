/*
 * Steps the tilt animation one message at a time. Message 1 resets the angle to 0 and chains
 * message 2, which raises the angle by 2 per step up to the degree. Message 6 jumps to the full
 * degree and chains message 3, which lowers the angle and, once it passes zero, notifies the click
 * listener unless the touch ended outside.
 */
package com.syvira.android.custom;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

class RotateHandler extends Handler{
	
	final MyImageView view;
	
	private Matrix matrix = new Matrix();
	
	private float angle = 0;
	
	RotateHandler(MyImageView view){
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		matrix.set(view.getImageMatrix());
		float temp = 0f;
		switch (msg.what) {
			case 1: {
				angle = 0;
				// horizontalSwipe routes the angle to dx (rotation around Y) or to dy (rotation
				// around X); the other axis gets 0.
				view.applyRotation(matrix, view.horizontalSwipe ? angle : 0, !view.horizontalSwipe ? angle : temp);
				view.rotateHandler.sendEmptyMessage(2);
				break;
			}
			case 2: {
				view.applyRotation(matrix, view.horizontalSwipe ? angle : 0, !view.horizontalSwipe ? angle : temp);
				// With degree 10, the applied angles are 0, 0, 2, 4, 6, 8, 10; at 10 the chain
				// stops and idle is set.
				if(angle < view.getDegree())
				view.rotateHandler.sendEmptyMessage(2);
				else
					view.idle = true;
				angle += 1;
				angle += 1;
				break;
			}
			case 3: {
				view.applyRotation(matrix, view.horizontalSwipe ? angle : 0,
						view.horizontalSwipe ? temp : angle);
				// From degree 10 the applied angles are 10, 8, 6, 4, 2, 0; after 0 the chain ends
				// and a click may fire.
				if(angle > 0)
					view.rotateHandler.sendEmptyMessage(3);
				else{
					view.idle = true;
					// notify the click listener
					if(!view.outOfBounds && view.clickListener != null)
						view.clickListener.onImageClick();
				}
				angle -= 1;
				angle -= 1;
				break;
			}
			case 6: {
				angle = view.getDegree();
				view.applyRotation(matrix, view.horizontalSwipe ? angle : 0, !view.horizontalSwipe ? angle : temp);
				view.rotateHandler.sendEmptyMessage(3);
				break;
			}
		}
	}
}
