package com.syvira.android.activity;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class AppLiction extends Application {

	@Override
	public void onCreate() {
		SDKInitializer.initialize(this);
		super.onCreate();
	}

}
