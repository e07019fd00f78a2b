/*
 * Shows a web page whose address and title come from the Intent extras "data" and "title".
 * JavaScript is on, caching is off so pages are loaded from the network, and a chrome client is
 * given this activity, which holds the progressBar looked up here.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;

public class WebActivity extends Activity {
	
	ProgressBar progressBar;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("data");
		
		TitleBar tb = new TitleBar(this, null);
		tb.setTitle(title);
		
		WebView wv = (WebView) findViewById(R.id.webview);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setCacheMode( WebSettings.LOAD_NO_CACHE ); 
		wv.setWebChromeClient(new WebChromeProgressClient(this));
		// The load starts only after the settings and the client are set, so the first page
		// already runs with JavaScript and without cache.
		wv.loadUrl(url);
	}
}
