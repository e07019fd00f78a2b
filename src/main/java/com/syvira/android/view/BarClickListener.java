package com.syvira.android.view;

/**
 * @Description: 标题栏Listener,相应Left与Right事件
 */

public interface BarClickListener {
	//左边点击事件
    abstract void onLeftClick();
    //右边点击事件
    abstract void onRightClick();
}
