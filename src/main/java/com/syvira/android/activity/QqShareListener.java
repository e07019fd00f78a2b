/*
 * Share result callback built on the Tencent SDK's IUiListener. Each outcome, whether cancel,
 * success or failure, shows a short toast on RecommendActivity.
 */
package com.syvira.android.activity;

import android.util.Log;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqShareListener implements IUiListener {

	final RecommendActivity activity;

	QqShareListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享取消！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(JSONObject response) {
		Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(activity, "分享失败！", Toast.LENGTH_SHORT).show();
		// Failures also log the SDK's errorMessage and errorDetail under the RecommendActivity
		// tag.
		Log.i("RecommendActivity", error.errorMessage + "  " + error.errorDetail);
	}

}
