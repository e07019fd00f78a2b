/*
 * Header bar handler for the look-car screen: the right button opens vehicle search and the left
 * one closes the screen.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

/**
 * 看车页面头部事件接口实现
 * 
 */
class LookCarHeaderListener extends DefaultBarListener {

	/**
	 * @param a 父级
	 */
	LookCarHeaderListener(LookCarActivity a) {
		activity = a;
	}

	/**
	 * 点击头部右侧按钮时出发的事件
	 * <p>
	 * 跳转到车辆搜索界面
	 */
	@Override
	public void onRightClick() {
		Intent i = new Intent(activity, SearchCarActivity.class);
		// The search screen's result reaches the activity with request code 101.
		activity.startActivityForResult(i, 101);
	}

	/**
	 * 点击头部左侧按钮时触发的事件
	 * 
	 */
	@Override
	public void onLeftClick() {
		activity.finish();
	}

	final LookCarActivity activity;
}
