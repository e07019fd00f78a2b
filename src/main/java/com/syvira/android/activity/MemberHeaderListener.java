/*
 * Header bar handler for the contact screen, closing it on the left button and opening the credit
 * rating screen on the right.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

/**
 * 联系他页面头部事件
 * 
 */
class MemberHeaderListener extends DefaultBarListener {

	/**
	 * @param a
	 *            联系他父级
	 */
	MemberHeaderListener(MemberActivity a) {
		activity = a;
	}

	/**
	 * 点击头部左侧按钮触发的事件
	 * <p>
	 * 返回至父级界面
	 */
	@Override
	public void onLeftClick() {
		activity.finish();
	}

	/**
	 * 点击头部右侧按钮触发的事件
	 * <p>
	 * 跳转至信用评价界面
	 */
	@Override
	public void onRightClick() {
		Intent i = new Intent();
		// The phone goes under "lxsj", the same key MyApplyClickListener uses when it opens
		// MemberActivity.
		i.putExtra("lxsj", activity.contactPhone);
		i.setClass(activity, HonestActivity.class);
		activity.startActivity(i);
	}

	final MemberActivity activity;
}
