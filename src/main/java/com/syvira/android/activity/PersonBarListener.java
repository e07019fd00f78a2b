/*
 * Header bar handler for the personal info screen; the right button submits the form through the
 * activity, and the left button closes it.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

/**
 * 修改个人信息页面头部事件接口实现
 * 
 */
class PersonBarListener extends DefaultBarListener {

	/**
	 * @param a--父级
	 */

	PersonBarListener(PersonActivity a) {
		activity = a;
	}

	/**
	 * 点击头部右侧按钮触发的事件
	 * <p>
	 * 提交表单
	 */
	@Override
	public void onRightClick() {
		activity.submit();
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	final PersonActivity activity;
}
