/*
 * Header bar handler for the points screen; the left button closes it, and the right button closes
 * it too, first opening the ad wall when detailType is 10.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

class PointsChangeBarListener extends DefaultBarListener {
    PointsChangeBarListener(PointsChangeActivity a) {
        activity = a;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The ad wall opens only for detailType 10; any other value just closes the screen.
        if (activity.detailType != 10) {
            activity.finish();
        } else {
            // 跳转至广告墙界面
            Intent i = new Intent(activity, BaiDuWallActivity.class);
            activity.startActivity(i);
            activity.finish();
        }
    }

    final PointsChangeActivity activity;
}
