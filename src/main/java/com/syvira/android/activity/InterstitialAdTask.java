/*
 * Runnable that shows the detail activity's interstitial ad, with that activity as host, when run.
 */
package com.syvira.android.activity;

class InterstitialAdTask implements Runnable {
	final DetailActivity activity;

	InterstitialAdTask(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.interstitialAd.showAd(this.activity);
	}
}
