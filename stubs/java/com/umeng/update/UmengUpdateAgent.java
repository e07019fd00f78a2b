// Stand-in for the Umeng update SDK's UmengUpdateAgent: there is no update service, so a check always answers "no update" (status 1) to the listener on the main thread, and a silent check does nothing.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		final UmengUpdateListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onUpdateReturned(1, null);
			}
		});
	}

	public static void silentUpdate(Context context) {
	}

	/**
	 * Shows no dialog, unlike the SDK.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
