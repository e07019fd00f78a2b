/*
 * Web chrome client that copies page load progress onto WebActivity's progress bar and hides the
 * bar once loading reaches 100.
 */
package com.syvira.android.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient {

	final WebActivity activity;

	WebChromeProgressClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is hidden here, but it is still set to 100 below.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		activity.progressBar.setProgress(newProgress);
		super.onProgressChanged(view, newProgress);
	}
}
