// Stand-in for the Baidu mobads SDK's InterstitialAd: there is no ad service, so it never loads or shows an ad; showing one reports a failure to the listener.
package com.baidu.mobads;

import android.app.Activity;

public class InterstitialAd {
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity) {
	}

	public void loadAd() {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void showAd(Activity activity) {
		if (listener != null) {
			listener.onAdFailed("no ad");
		}
	}
}
