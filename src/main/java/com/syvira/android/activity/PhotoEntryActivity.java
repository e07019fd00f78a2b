/*
 * Shows the photo whose path arrives in the launching intent, along with the order number, and
 * starts an upload task each time the button is pressed. onCreate reads the "path" and "ddh"
 * extras, loads the bitmap through ImageUtils and wires the button to this activity. onResult
 * shows the server message for status 93.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.utils.ImageUtils;
import com.syvira.android.view.TitleBar;

/**
 * Shows a photo taken for an order and uploads it with a description through PhotoUploadTask.
 */
public class PhotoEntryActivity extends Activity implements View.OnClickListener, ResultCallback {

    /**
     * Loaded once in onCreate from photoPath.
     */
    private Bitmap bitmap;
    private ApiClient apiClient;
    private ImageView photoView;
    TextView orderText;
	private EditText descInput;
	private Button uploadButton;
    String photoPath;
	
	@Override
	public void onResult(int status, int resultcode, String msg, Bundle data) {
		switch (status) {
		// Only status 93 is handled; any other reply is ignored.
		case 93:
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

			break;
		}
	}

	@Override
	public void onClick(View v) {

		// Each click starts a new PhotoUploadTask, so repeated taps upload again.
		PhotoUploadTask uploadTask = new PhotoUploadTask(this);
		uploadTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoentry);
		new TitleBar(this, null);
		apiClient = new ApiClient(this, this);
		photoView = (ImageView) findViewById(R.id.ivTest);
		orderText = (TextView) findViewById(R.id.ydh);
		descInput = (EditText) findViewById(R.id.pzqs_edtext);
		uploadButton = (Button) findViewById(R.id.pzqs_btn);
		photoPath = getIntent().getExtras().getString("path")
				.toString();
		bitmap = ImageUtils.loadBitmap(photoPath);
		photoView.setImageBitmap(bitmap);
		orderText.setText(getIntent().getExtras().getString("ddh").toString());
		// The activity is the button's only click target, so onClick needs no view check.
		uploadButton.setOnClickListener(this);
		Log.v("TAG", "mCurrentPhotoPath:" + photoPath);
		// The path is checked only after the bitmap has been loaded and shown; a null path closes
		// the screen.
		if(photoPath==null){
			this.finish();
		}
	}
}
