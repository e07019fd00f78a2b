/*
 * Initializes the Baidu map SDK and Universal Image Loader with its default configuration once per
 * process, before any activity runs.
 */
package com.syvira.android.activity;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppLiction extends Application {

	@Override
	public void onCreate() {
		SDKInitializer.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		super.onCreate();
	}

}
