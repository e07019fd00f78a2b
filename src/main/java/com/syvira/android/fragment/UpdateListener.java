/*
 * Reports the result of an update check started for DToolsFragment: status 0 opens the SDK's
 * update dialog with the response, statuses 1 to 3 each show a short toast, and any other status
 * shows nothing.
 */
package com.syvira.android.fragment;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final DToolsFragment fragment;
	
	UpdateListener(DToolsFragment f) {
		fragment = f;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(fragment.getActivity(), updateInfo);
			break;
		case 1: // has no update
			Toast.makeText(fragment.getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT)
				.show();
			break;
		case 2: // none wifi
			Toast.makeText(fragment.getActivity(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
			.show();
			break;
		case 3: // time out
			Toast.makeText(fragment.getActivity(), "网络超时", Toast.LENGTH_SHORT)
			.show();
			break;
		}
	}

}
