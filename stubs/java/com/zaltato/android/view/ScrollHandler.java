// 替身:广告 SDK 缺失的 ScrollHandler 类,PullRefreshListView 的 Handler;替身不处理消息
package com.zaltato.android.view;

import android.os.Handler;
import android.os.Looper;

class ScrollHandler extends Handler {

	final PullRefreshListView owner;

	ScrollHandler(PullRefreshListView owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}
}
