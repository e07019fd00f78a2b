/*
 * Turns the result of an update check into feedback for the user. onUpdateReturned receives a
 * status code and either opens the library's update dialog with the returned response or shows a
 * short toast. In both cases it uses the activity of the held fragment as the context.
 */
package com.syvira.android.fragment;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {

    final ToolsFragment toolsFragment;

    UpdateResultListener(ToolsFragment toolsFragment) {
        this.toolsFragment = toolsFragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Any status other than the four handled cases falls through the switch, so no dialog or
        // toast appears.
        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(toolsFragment.getActivity(), updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(toolsFragment.getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT)
                        .show();
                break;
            case 2: // none wifi
                Toast.makeText(toolsFragment.getActivity(), "没有wifi连接， 只在wifi下更新",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(toolsFragment.getActivity(), "网络超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
