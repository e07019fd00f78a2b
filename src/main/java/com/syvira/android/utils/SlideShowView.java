/*
 * A flipper that builds one center-cropped ImageView per URL, loads each one through the shared
 * image loader, and cycles them with fade animations.
 */
package com.syvira.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片轮播：按地址加载图片，每4秒切换一张
 */
public class SlideShowView extends ViewFlipper {

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(4000);
		setInAnimation(context, android.R.anim.fade_in);
		setOutAnimation(context, android.R.anim.fade_out);
	}

	public void setImageUrls(String[] urls) {
		ImageLoader loader = ImageLoader.getInstance();
		// Initializes the loader with defaults only when nothing has yet, so a configuration set
		// elsewhere is kept.
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(getContext()));
		// Stopping and clearing first lets the view be reloaded with a new set.
		stopFlipping();
		removeAllViews();
		for (String url : urls) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(iv);
			loader.displayImage(url.trim(), iv);
		}
		// A single image stays still; flipping starts only with two or more.
		if (urls.length > 1)
			startFlipping();
	}
}
