/*
 * Runs the splash sequence off the main thread: doInBackground starts BaseService and then sleeps
 * three seconds, after which onPostExecute, back on the UI thread, opens LoginActivity and
 * finishes the splash screen.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.syvira.android.service.BaseService;

class AdLoadTask extends AsyncTask<Void, Void, Void> {

	final SplashActivity activity;

	AdLoadTask(SplashActivity activity) {
		this.activity = activity;
	}

	protected Void runSplashDelay(Void... params) {
		Intent baseService = new Intent(activity, BaseService.class);
		activity.startService(baseService);

		try {
			// If the thread is interrupted, the trace is printed and the wait ends early, but the
			// login screen still opens.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void openLogin(Void result) {
		// after 3s delay, go to login activity
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
		activity.finish();

	}

	@Override
	protected Void doInBackground(Void... params) {
		return runSplashDelay(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		openLogin(result);
	}
}
