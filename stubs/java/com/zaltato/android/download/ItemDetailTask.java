// 替身:广告 SDK 缺失的 ItemDetailTask 类,取相关产品的任务;替身不联网,总是回调失败
package com.zaltato.android.download;

import java.util.List;

import android.os.AsyncTask;
import android.view.View;

public class ItemDetailTask extends AsyncTask<Void, Void, List> {

	private TaskCallback callback;

	public ItemDetailTask(View parent, String productId, TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected List doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(List result) {
		callback.onLoadFailed();
	}
}
