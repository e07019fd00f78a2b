/*
 * Re-release button of a history row: returns that row's goods bean to the caller as the
 * MyReleasedBean extra with RESULT_OK, then closes the history screen.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.syvira.android.model.GoodDetailBean;

class ReleaseClickListener implements View.OnClickListener {
	final HistoryAdapter adapter;
	/**
	 * Position is captured at bind time, so it indexes historyList as it was when the row was
	 * drawn.
	 */
	private final int position;

	ReleaseClickListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		GoodDetailBean bean = this.adapter.activity.historyList.get(this.position);
		Log.i("hbtest", "" + bean.carType);
		intent.putExtra("MyReleasedBean", bean);
		this.adapter.activity.setResult(Activity.RESULT_OK, intent);
		this.adapter.activity.finish();
	}
}
