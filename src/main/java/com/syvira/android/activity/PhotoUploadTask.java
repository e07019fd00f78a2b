/*
 * Uploads the photo at the activity's photoPath as a multipart POST while showing a horizontal
 * progress dialog. onPreExecute builds the dialog on the UI thread before the background work;
 * doInBackground streams the file; onProgressUpdate moves the bar by percent; onPostExecute
 * dismisses the dialog and shows a toast if the upload set failed. The order number from the form
 * travels in a "ddh" request header, and the file path is sent as the filename.
 */
package com.syvira.android.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.syvira.android.utils.Constants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class PhotoUploadTask extends AsyncTask {

	PhotoUploadTask(PhotoEntryActivity a) {
		activity = a;
		// Path and size are read once here, so the file must exist before the task is built; a
		// missing file gives length 0.
		filePath = activity.photoPath;
		uploadUrl = "http://" + Constants.serverHost() + "/test/tc_img.php";
		lineEnd = "\r\n";
		twoHyphens = "--";
		boundary = "*****";
		file = new File(filePath);
		fileSize = file.length();
	}

	protected final Void uploadFile(Object[] params){
		try{
			long uploadedBytes = 0L;
			FileInputStream fis = new FileInputStream(new File(filePath));
			java.net.URL url = new URL(uploadUrl);
			connection = (HttpURLConnection)url.openConnection();
			// Chunked streaming sends the body in 0x40000-byte (262144) pieces without holding the
			// whole body in memory.
			connection.setChunkedStreamingMode(0x40000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", (new StringBuilder("multipart/form-data;boundary="))
					.append(boundary).toString());
			connection.setRequestProperty("ddh", activity.orderText.getText().toString());
			outputStream = new DataOutputStream(connection.getOutputStream());
			// Multipart layout: a "--" plus boundary line, the disposition header, a blank line,
			// the raw bytes, a line break, then the closing boundary with a trailing "--".
			outputStream.writeBytes((new StringBuilder(String.valueOf(twoHyphens))).append(boundary).append(lineEnd)
					.toString());
			outputStream.writeBytes((new StringBuilder(
					"Content-Disposition: form-data; name=\"uploadedfile\";filename=\"")).append(filePath)
					.append("\"").append(lineEnd).toString());
			outputStream.writeBytes(lineEnd);
			int bufferSize = Math.min(fis.available(), 0x40000);
			byte buffer[] = new byte[bufferSize];
			// Reading stops once read returns 0 or -1.
			for (int bytesRead = fis.read(buffer, 0, bufferSize); bytesRead > 0; bytesRead = fis.read(buffer, 0, bufferSize)) {
				outputStream.write(buffer, 0, bytesRead);
				uploadedBytes += bytesRead;
				// Percent uses integer division: with fileSize 500000, after 262144 bytes it is
				// 26214400 / 500000 = 52.
				publishProgress(new Integer[] { Integer.valueOf((int) ((100L * uploadedBytes) / fileSize)) });
				bufferSize = Math.min(fis.available(), 0x40000);
			}

			outputStream.writeBytes(lineEnd);
			outputStream.writeBytes((new StringBuilder(String.valueOf(twoHyphens))).append(boundary)
					.append(twoHyphens).append(lineEnd).toString());
			publishProgress(new Integer[] { Integer.valueOf(100) });
			activity.finish();
			fis.close();
			outputStream.flush();
			outputStream.close();
		}catch(Exception ex){
			ex.printStackTrace();
			// Any exception only sets failed; dismissProgress then shows the failure toast.
			failed = true;
		}

		return null;

	}

	protected final void dismissProgress(Void result)

	{
		// Errors from dismissing the dialog or showing the toast are printed and swallowed.
		try
		{
			progressDialog.dismiss();
			if (failed)
				Toast.makeText(activity, "上传失败，请重新上传图片！", Toast.LENGTH_SHORT).show();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return;
	}

	protected final void setUploadProgress(Integer values[])
	{
		progressDialog.setProgress(values[0].intValue());
	}

	protected final Object doInBackground(Object params[])
	{
		return uploadFile(params);
	}

	protected final void onPostExecute(Object result)
	{
		dismissProgress((Void)result);
	}

	protected final void onPreExecute()
	{
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("\u62CD\u7167\u7B7E\u6536");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgress(0);
		progressDialog.show();
	}

	protected final void onProgressUpdate(Object values[])
	{
		setUploadProgress((Integer[])values);
	}

	private ProgressDialog progressDialog;
	HttpURLConnection connection;
	DataOutputStream outputStream;
	DataInputStream inputStream;
	String filePath;
	String lineEnd;
	String twoHyphens;
	String boundary;
	File file;
	long fileSize;
	boolean failed;
	final PhotoEntryActivity activity;
	String uploadUrl;

}
