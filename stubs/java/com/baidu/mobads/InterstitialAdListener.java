// Stand-in for the Baidu mobads SDK's InterstitialAdListener: interstitial ad callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdReady();
}
