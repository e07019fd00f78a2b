/*
 * Response callbacks for the into activity's image upload: onStart shows a horizontal progress
 * dialog kept on the activity, onProgress scales byte counts to its range, and success, failure
 * and finish all dismiss it. On success the response JSON's dz value becomes the activity's
 * address.
 */
package com.syvira.android.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadHandler extends AsyncHttpResponseHandler {
	final IntoActivity activity;

	ImageUploadHandler(IntoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.progressDialog = new ProgressDialog(this.activity);
		this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.activity.progressDialog.setCanceledOnTouchOutside(false);
		this.activity.progressDialog.setTitle("上传图片");
		this.activity.progressDialog.setMax(this.activity.progressMax);
		// The dialog opens at the activity's sentCount rather than at zero.
		this.activity.progressDialog.setProgress(this.activity.sentCount);
		this.activity.progressDialog.show();
		super.onStart();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		this.activity.progressDialog.dismiss();
		String response = new String(responseBody);
		Log.i("main", response);
		// The panorama flag is set before parsing, so it stays true even if the response lacks dz
		// or is not JSON.
		this.activity.hasPanoramaPhoto = true;
		try {
			JSONObject json = new JSONObject(response);
			this.activity.address = json.getString("dz");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		this.activity.progressDialog.dismiss();
		Toast.makeText(this.activity, "上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		// Integer division to the dialog range: with totalSize 1000 and progressMax 100 the step
		// is 10, so 450 bytes written shows 45.
		this.activity.progressDialog.setProgress((int) (bytesWritten / (totalSize / this.activity.progressMax)));
		super.onProgress(bytesWritten, totalSize);
	}

	@Override
	public void onFinish() {
		this.activity.progressDialog.dismiss();
		super.onFinish();
	}
}
