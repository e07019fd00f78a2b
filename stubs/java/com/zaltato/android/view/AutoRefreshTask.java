// 替身:广告 SDK 缺失的 AutoRefreshTask 类,松手后的回弹任务;替身只停掉自己的定时器
package com.zaltato.android.view;

class AutoRefreshTask implements Runnable {

	final PullRefreshListView owner;

	AutoRefreshTask(PullRefreshListView owner) {
		this.owner = owner;
	}

	public void run() {
		owner.scheduler.shutdown();
	}
}
