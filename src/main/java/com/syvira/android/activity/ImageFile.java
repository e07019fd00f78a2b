/*
 * Shows a grid of album folders from AlbumFolderAdapter under a fixed header title, with a cancel
 * button that finishes the screen. onCreate stores the activity in the static instance so other
 * code can reach it, and each onResume resets SelectionState.selectedPosition to -1.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.adapter.AlbumFolderAdapter;
import com.syvira.android.utils.SelectionState;

public class ImageFile extends Activity implements View.OnClickListener {
	private Button cancelButton;
	private AlbumFolderAdapter imageAdapter;
	/**
	 * Only assigned in onCreate and never cleared here, so it refers to the most recently created
	 * screen.
	 */
	public static ImageFile instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.plugin_camera_image_file);
		initViews();
	}


	private void initViews() {
		cancelButton = (Button) findViewById(R.id.cancel);
		GridView fileGrid = (GridView) findViewById(R.id.fileGridView);
		((TextView) findViewById(R.id.headerTitle)).setText("选择相册");
		cancelButton.setOnClickListener(this);
		imageAdapter = new AlbumFolderAdapter(this);
		fileGrid.setAdapter(imageAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		SelectionState.selectedPosition = -1;
		super.onResume();
	}

}
