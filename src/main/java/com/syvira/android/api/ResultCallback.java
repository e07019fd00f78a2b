/*
 * Declares the callback through which ApiClient delivers each result.
 */
package com.syvira.android.api;

import android.os.Bundle;

public interface ResultCallback {
	/**
	 * Receives a result's command number, status code, message and data bundle.
	 */
	public void onResult(int cmd, int code, String message, Bundle data);
}
