/*
 * Lets the user pick photos from the device's albums in a grid. initViews flattens every image
 * bucket from AlbumHelper into one list. The grid adapter works against PhotoStore.selectedPhotos,
 * a static selection that outlives this screen. The ok button shows the selected count against
 * Constants.maxPhotoCount and is clickable only while something is selected. A receiver for
 * "data.broadcast.action" is registered from onCreate to onDestroy, and the static instance points
 * at the most recently created activity.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.adapter.SelectImageAdapter;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.AlbumHelper;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.ImageBucket;
import com.syvira.android.utils.PhotoStore;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity implements OnClickListener {
	private GridView gridView;
	SelectImageAdapter gridAdapter;// 自定义的适配器
	private AlbumHelper albumHelper;
	private Button cancelButton, previewButton, backButton;
	private TextView emptyText;
	Button okButton;
	private Intent intent;
	/**
	 * Static, so other classes see the buckets from the latest initViews.
	 */
	public static List buckets;
	ArrayList images;

	public static Bitmap emptyBitmap;
	/**
	 * Set in onCreate and never cleared here, so it keeps referencing the last created activity.
	 */
	public static AlbumActivity instance = null;

	/**
	 * Returns true only when the photo was in the selection. In that case it also refreshes the
	 * count text on the ok button.
	 */
	final boolean deselectImage(PhotoBean photo)// 当取消时
	{
		boolean isremoved = false;
		if (PhotoStore.selectedPhotos.contains(photo)) {
			PhotoStore.selectedPhotos.remove(photo);
			okButton.setText(PhotoStore.selectedPhotos.size() + "/"
					+ Constants.maxPhotoCount + ")");
			isremoved = true;
		}
		return isremoved;
	}

	BroadcastReceiver receiver = new AlbumReceiver(this);

	private void initViews() {
		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		buckets = albumHelper.getFolders(false);// 从本地取相册
		images = new ArrayList();
		// Images are concatenated in bucket order. For example, buckets holding 3 and 5 images
		// give 8 grid items, with the first bucket's 3 images first.
		for (int i = 0; i < buckets.size(); i++) {
			images.addAll(((ImageBucket) buckets.get(i)).images);
		}

		backButton = (Button) findViewById(R.id.back);
		cancelButton = (Button) findViewById(R.id.cancel);
		previewButton = (Button) findViewById(R.id.preview);
		intent = getIntent();

		intent.getExtras();
		gridView = (GridView) findViewById(R.id.myGrid);
		gridAdapter = new SelectImageAdapter(AlbumActivity.this, images,
				PhotoStore.selectedPhotos);
		gridView.setAdapter(gridAdapter);// 为GridView配上适配器
		emptyText = (TextView) findViewById(R.id.myText);
		gridView.setEmptyView(emptyText);

		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setText(PhotoStore.selectedPhotos.size() + "/"
				+ Constants.maxPhotoCount + ")");// 设置上面的button的文件数量

		previewButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	private void setListeners() {
		gridAdapter.setListener(new AlbumToggleListener(this));
		okButton.setOnClickListener(this);
	}

	/**
	 * 按钮确定选择图片的数量
	 */

	public void updateOkButton() {
		// With at least one photo selected, both ok and preview become clickable and white.
		// Otherwise both are disabled.
		if (PhotoStore.selectedPhotos.size() > 0) {
			okButton.setText(PhotoStore.selectedPhotos.size() + "/"
					+ Constants.maxPhotoCount + ")");
			previewButton.setPressed(true);
			okButton.setPressed(true);
			previewButton.setClickable(true);
			okButton.setClickable(true);
			okButton.setTextColor(Color.WHITE);
			previewButton.setTextColor(Color.WHITE);
		} else {
			okButton.setText(PhotoStore.selectedPhotos.size() + "/"
					+ Constants.maxPhotoCount + ")");
			previewButton.setPressed(false);
			previewButton.setClickable(false);
			okButton.setPressed(false);
			okButton.setClickable(false);
			okButton.setTextColor(Color.parseColor(""));
			previewButton.setTextColor(Color.parseColor(""));
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 完成按钮的监听
		case R.id.ok_button:
			// Finishing via ok keeps the selection in PhotoStore for the caller, unlike cancel.
			overridePendingTransition(R.anim.activity_translate_in,
					R.anim.activity_translate_out);
			finish();
			break;
		// 取消按钮的监听
		case R.id.cancel:
			// Cancel discards the whole shared selection before closing.
			PhotoStore.selectedPhotos.clear();
			finish();
			break;
		// 预览按钮的监听
		case R.id.preview:
			// Preview only opens when something is selected. It reuses the launching intent with
			// "position" set to the string "1".
			if (PhotoStore.selectedPhotos.size() > 0) {
				intent.putExtra("position", "1");
				intent.setClass(AlbumActivity.this, GalleryActivity.class);
				startActivity(intent);
			}
			break;
		// 返回按钮监听
		case R.id.back:
			// Back opens ImageFile with the same launching intent and leaves this activity
			// running.
			intent.setClass(AlbumActivity.this, ImageFile.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.plugin_camera_album);
		Log.v("TAG", "albumactivity");
		IntentFilter intentFilter = new IntentFilter("data.broadcast.action");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(receiver, intentFilter);
		emptyBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.plugin_camera_no_pictures);
		initViews();
		setListeners();
		updateOkButton();
		
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		// Refreshes the button state when returning from another screen that may have changed the
		// shared selection.
		updateOkButton();
		super.onRestart();
	}
}
