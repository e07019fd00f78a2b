/*
 * A RelativeLayout that shows an image gallery above a translucent strip and moves to the next
 * image on a timer. setAdapter installs the adapter and, for a non-empty list, starts a worker
 * thread running AutoPlayTask. That task posts a message to SlideHandler every duration
 * milliseconds. SlideHandler computes the next index in currentPosition and calls selectPosition,
 * which moves the gallery and slides its first visible child to the left. The fields playing,
 * duration, gallery and currentPosition are package-visible so those helpers can read and write
 * them.
 */
package com.syvira.android.autoplay;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class AutoPlayGallery extends RelativeLayout {
	
	/**
	 * Strip height in dp; it is read only once, when the constructor converts it to pixels.
	 */
	private int height = 30;
	
	boolean playing = false;
	
	/**
	 * Milliseconds between slides; AutoPlayTask rereads it before every sleep, so setDuration
	 * takes effect from the next cycle.
	 */
	int duration = 3000;
	
	MyGallery gallery;
	
	private Thread thread;
	
	/**
	 * Running slide counter owned by SlideHandler; it is never wrapped here and is reduced modulo
	 * the item count only when a position is selected.
	 */
	int currentPosition;
	
	public AutoPlayGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupContentView(context);
	}
	
	public AutoPlayGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupContentView(context);
	}
	
	final void selectPosition(int position){
		gallery.setSelection(position);
		// getChildAt indexes attached child views rather than adapter positions, so 0 is the
		// leftmost visible child.
		animateChild(0);
	}
	
	private void animateChild(int position){
		ImageView imageView = (ImageView) gallery.getChildAt(position);
		// The child is null when the gallery has no children laid out yet, and then nothing is
		// animated.
		if(imageView != null){
			imageView.startAnimation(getTranslateAnimation());
		}
	}
	
	private void startAutoPlay(int itemCount){
		Handler handler = new SlideHandler(this, itemCount);
		Runnable task = new AutoPlayTask(this, handler);
		thread = new Thread(task);
		thread.start();
	}
	
	private Animation getTranslateAnimation(){
		AnimationSet set = new AnimationSet(true);
		// Moves from x = 0 to x = -1 parent width with y fixed, so the image slides one full
		// parent width to the left over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);
		return set;
	}
	
	private void setupContentView(Context context){
		LinearLayout layout = new LinearLayout(context);
		// Converts dp to pixels; for example, 30 dp at density 2.0 gives 60 px.
		int layoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
				getResources().getDisplayMetrics());
		LinearLayout.LayoutParams stripParams = 
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutHeight);
		layout.setLayoutParams(stripParams);
		layout.setBackgroundColor(0X33000000);
		layout.setGravity(Gravity.CENTER);
		
		gallery = new MyGallery(context);
		Gallery.LayoutParams galleryParams = 
				new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		gallery.setLayoutParams(galleryParams);
		// The strip's BELOW rule refers to this id, so both must stay in step.
		gallery.setId(100);
		gallery.setSpacing(1);
		gallery.setUnselectedAlpha(1f);
		gallery.setHorizontalFadingEdgeEnabled(false);
		RelativeLayout.LayoutParams galleryPlacement = 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(gallery, galleryPlacement);
		
		RelativeLayout.LayoutParams stripPlacement = 
				new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		stripPlacement.addRule(RelativeLayout.BELOW, 100);
		addView(layout, stripPlacement);
	}
	
	public void setAdapter(ImageAdapter adapter){
		ArrayList items = adapter.getItems();
		// A null or empty list leaves the gallery without an adapter and starts no thread.
		if(items != null && items.size() > 0){
			gallery.setAdapter(adapter);
			gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
			playing = true;
			startAutoPlay(items.size());
		}
	}
	
	public void setDuration(int duration){
		this.duration = duration;
	}
	
	public void setHeight(int height){
		this.height = height;
	}
}
