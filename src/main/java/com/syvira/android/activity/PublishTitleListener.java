/*
 * Header bar handler for the publish goods screen; the left button closes it and the right button
 * opens the history screen.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

/**
 * 发布货源头部事件处理类
 * 
 * 
 */
class PublishTitleListener extends DefaultBarListener {

    /**
     * @param a
     *            父级
     */
    PublishTitleListener(PublishGoodsActivity a) {
        activity = a;
    }

    /**
     * 当点击头部左侧按钮时的处理动作
     * <p>
     * 关闭当前界面
     * 
     */
    @Override
    public void onLeftClick() {
        activity.finish();
    }

    /**
     * 当点击头部右侧按钮时的处理动作
     * <p>
     * 跳转至历史货源界面
     * 
     */
    @Override
    public void onRightClick() {
        Intent i = new Intent(activity, HistoryActivity.class);
        // The history screen's result reaches the activity with request code 500.
        activity.startActivityForResult(i, 500);
    }

    final PublishGoodsActivity activity;
}
