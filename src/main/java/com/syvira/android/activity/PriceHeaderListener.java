/*
 * Header bar handler for the mileage price screen; only the left button is overridden, and it
 * closes the screen.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class PriceHeaderListener extends DefaultBarListener {

	/**
	 * @param a --父级
	 */
	PriceHeaderListener(MileagePriceActivity a) {
		activity = a;
	}

	/**
	 * 点击头部左侧按钮时触发的事件
	 * <p>
	 * 返回至父级
	 */
	@Override
	public void onLeftClick() {
		activity.finish();
	}

	final MileagePriceActivity activity;
}
