package com.syvira.android.activity;

class DelayedReloadTask implements Runnable {
	final DetailActivity activity;

	DelayedReloadTask(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.interstitialAd.showAd(this.activity);
	}
}
