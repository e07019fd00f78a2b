/*
 * A Handler that, on each tick from AutoPlayTask, advances AutoPlayGallery's counter and selects
 * that position modulo the item count.
 */
package com.syvira.android.autoplay;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler{
	
	final AutoPlayGallery gallery;
	
	private final int itemCount;
	
	SlideHandler(AutoPlayGallery gallery, int itemCount){
		this.gallery = gallery;
		this.itemCount = itemCount;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(gallery.gallery.isFlinging()){
			// After a fling, the counter restarts from the item after the first visible one; for
			// example, first visible 3 gives 4.
			gallery.currentPosition = gallery.gallery.getFirstVisiblePosition() + 1;
			gallery.gallery.setFlinging(false);
		}else{
			++gallery.currentPosition;
		}
		// With 5 items, a counter of 7 selects position 2.
		gallery.selectPosition(gallery.currentPosition % itemCount);
	}
}
