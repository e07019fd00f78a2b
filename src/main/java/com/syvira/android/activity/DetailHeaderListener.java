/*
 * Header bar handler for the mileage price detail screen; only the left button is overridden, and
 * it closes the screen.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

/**
 * 里程计价详情页面头部事件实现类
 * <p>
 * 用于实现点击头部左侧按钮是返回
 * 
 */
class DetailHeaderListener extends DefaultBarListener {

	/**
	 * @param a 父级
	 */
	DetailHeaderListener(MieagePriceDetialActivity a) {
		activity = a;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	final MieagePriceDetialActivity activity;
}
