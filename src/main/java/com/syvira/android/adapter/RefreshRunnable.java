package com.syvira.android.adapter;

import android.os.Message;

import com.syvira.android.utils.PhotoStore;

class RefreshRunnable implements Runnable {
	final PublishedGridAdapter owner;
	
	RefreshRunnable(PublishedGridAdapter owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Steps PhotoStore.selectedCount up to the image count, sending one refresh per step. The
		// refresh after the loop is sent even when no step was needed.
		while(PhotoStore.selectedCount<PhotoStore.selectedPhotos.size()){
			PhotoStore.selectedCount++;
			Message message = new Message();
			message.what = 1;
			owner.handler.sendMessage(message);
		}
		Message message = new Message();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
}
