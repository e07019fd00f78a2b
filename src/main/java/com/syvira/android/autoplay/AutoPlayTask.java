/*
 * A Runnable for a worker thread that sends message 0 to the handler, sleeps for duration
 * milliseconds, and stops when playing is false or the sleep is interrupted.
 */
package com.syvira.android.autoplay;

import android.os.Handler;

class AutoPlayTask implements Runnable{
	
	final AutoPlayGallery gallery;
	
	private final Handler handler;
	
	AutoPlayTask(AutoPlayGallery gallery, Handler handler){
		this.gallery = gallery;
		this.handler = handler;
	}

	@Override
	public void run() {
		while(true){
			// The first message goes out before the first sleep, so the first slide happens at
			// once.
			handler.sendEmptyMessage(0);
			try {
				Thread.sleep(gallery.duration);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if(!gallery.playing)
				break;
		}
	}
}
