/*
 * Shows the images in the static images list as a grid and marks those found in
 * PhotoStore.selectedPhotos, the selection shared by the album pages. ShowAllPhotoCheckListener
 * handles selection changes, and updateOkButton rewrites the done button's count. With a maximum
 * of N, three selected reads 完成(3/N). The button is refreshed on create and again on restart,
 * since the preview page can change the selection. The receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.adapter.SelectImageAdapter;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.PhotoStore;

import java.util.ArrayList;

/**
 * 某个相册目录下的全部图片，最多选Constants.maxPhotoCount张
 */
public class ShowAllPhoto extends Activity implements View.OnClickListener {
	// 当前目录的图片（PhotoBean），打开前由FolderClickListener设置
	public static ArrayList images = new ArrayList();
	SelectImageAdapter adapter;
	Button okButton;
	private Button previewButton;
	/**
	 * Created with the field, so it exists before onCreate registers it.
	 */
	BroadcastReceiver receiver = new ShowAllPhotoReceiver(this);

	/**
	 * 按已选数量更新完成、预览按钮
	 */
	void updateOkButton() {
		// With nothing selected, both done and preview are disabled.
		boolean selected = PhotoStore.selectedPhotos.size() > 0;
		okButton.setText("完成" + "(" + PhotoStore.selectedPhotos.size() + "/"
				+ Constants.maxPhotoCount + ")");
		okButton.setEnabled(selected);
		previewButton.setEnabled(selected);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成：关闭相册各页，回到选图前的页面
		case R.id.ok_button:
			// Each page's static instance is checked for null first, since those pages may not be
			// open.
			if (ImageFile.instance != null)
				ImageFile.instance.finish();
			if (AlbumActivity.instance != null)
				AlbumActivity.instance.finish();
			finish();
			break;
		// 预览已选图片
		case R.id.preview:
			Intent intent = new Intent(this, GalleryActivity.class);
			// The position is passed as the string "1", not an int.
			intent.putExtra("position", "1");
			startActivity(intent);
			break;
		// 返回相册列表
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_show_all_photo);
		// 预览页删除图片后发此广播
		registerReceiver(receiver, new IntentFilter("data.broadcast.action"));
		((TextView) findViewById(R.id.headerTitle)).setText(getIntent()
				.getStringExtra("folderName"));
		GridView gridView = (GridView) findViewById(R.id.myGrid);
		adapter = new SelectImageAdapter(this, images, PhotoStore.selectedPhotos);
		adapter.setListener(new ShowAllPhotoCheckListener(this));
		gridView.setAdapter(adapter);
		gridView.setEmptyView(findViewById(R.id.myText));
		okButton = (Button) findViewById(R.id.ok_button);
		previewButton = (Button) findViewById(R.id.preview);
		okButton.setOnClickListener(this);
		previewButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		updateOkButton();
	}

	@Override
	protected void onRestart() {
		// Runs when coming back from the preview page, where the selection may have shrunk.
		updateOkButton();
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
