/*
 * Full-screen pager for browsing and deleting the photos held in PhotoStore.selectedPhotos.
 * onCreate builds one PhotoView page per selected photo, gives the list to MyPageAdapter, and
 * jumps to the start page named in the intent. onPageSelected tracks currentIndex, and the delete
 * button removes that same index from both PhotoStore and pageViews so the two lists stay aligned.
 * Deleting the only remaining photo clears the store, sends a "data.broadcast.action" broadcast,
 * and closes the screen; the back and send buttons both just close it.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.adapter.MyPageAdapter;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.PhotoStore;
import com.syvira.android.view.ViewPagerFixed;
import com.syvira.android.zoom.PhotoView;

import java.util.ArrayList;

/**
 * 浏览、删除已选相片
 */
public class GalleryActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private Intent intent;
	private int position;

	private ViewPagerFixed viewPager;
	private MyPageAdapter pageAdapter;

	private Button backButton;// 返回
	private Button sendButton;// 发送
	private Button deleteButton;// 删除
	/**
	 * Index of the page last reported by onPageSelected; the delete button removes at this index.
	 */
	private int currentIndex = 0;
	/**
	 * Stays null when PhotoStore has no photos, because it is created by the first addPage call.
	 */
	private ArrayList<View> pageViews = null;

	private void bindButtons() {
		backButton = (Button) findViewById(R.id.gallery_back);
		sendButton = (Button) findViewById(R.id.send_button);
		deleteButton = (Button) findViewById(R.id.gallery_del);
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	private void addPage(Bitmap bmp) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}
		PhotoView photoView = new PhotoView(this);
		photoView.setBackgroundColor(Color.BLACK);
		photoView.setImageBitmap(bmp);
		photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		pageViews.add(photoView);
	}

	private void updateSendButton() {
		if (PhotoStore.selectedPhotos.size() > 0) {
			// Shows the selected count, a slash, Constants.maxPhotoCount and a closing
			// parenthesis, and makes the button clickable; with no photos, it is left unpressed
			// and unclickable. It is called only from onCreate, so after a delete the text is set
			// directly instead.
			sendButton.setText("" + PhotoStore.selectedPhotos.size() + "/"
					+ Constants.maxPhotoCount + ")");
			sendButton.setPressed(true);
			sendButton.setClickable(true);
			sendButton.setTextColor(Color.WHITE);
		} else {
			sendButton.setPressed(false);
			sendButton.setClickable(false);
			sendButton.setTextColor(Color.parseColor(""));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_button:
			finish();
			break;
		case R.id.gallery_back:// 返回按钮添加的操作
			finish();
			break;
		case R.id.gallery_del:// 删除图片
			// A single page means this delete empties the selection, so the screen closes instead
			// of showing an empty pager.
			if (pageViews.size() == 1) {
				PhotoStore.selectedPhotos.clear();
				PhotoStore.selectedCount = 0;
				sendButton.setText("" + PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
				this.sendBroadcast(new Intent("data.broadcast.action"));
				finish();
			} else {
				// Removes at currentIndex from PhotoStore and decrements selectedCount, keeping
				// the count equal to the list size.
				PhotoStore.selectedPhotos.remove(currentIndex);
				PhotoStore.selectedCount--;
				// Detaches the current page views before the shortened list is handed to the
				// adapter and notifyDataSetChanged runs.
				viewPager.removeAllViews();
				pageViews.remove(currentIndex);
				pageAdapter.setViews(pageViews);
				sendButton.setText("" + PhotoStore.selectedPhotos.size() + "/"
						+ Constants.maxPhotoCount + ")");
				pageAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_camera_gallery);

		intent = getIntent();
		intent.getExtras();
		// The "position" extra must be a numeric string, or parseInt throws NumberFormatException.
		position = Integer.parseInt(intent
				.getStringExtra("position"));

		bindButtons();
		updateSendButton();
		viewPager = (ViewPagerFixed) findViewById(R.id.gallery01);
		viewPager.setOnPageChangeListener(this);
		for (int i = 0; i < PhotoStore.selectedPhotos.size(); i++) {
			addPage(((PhotoBean) PhotoStore.selectedPhotos.get(i)).getImage());
		}
		pageAdapter = new MyPageAdapter(pageViews);
		viewPager.setAdapter(pageAdapter);
		viewPager.setPageMargin(getResources().getDimensionPixelOffset(
				R.dimen.ui_10_dip));
		// Defaults to page 0 when the intent does not give a start page.
		int startPosition = intent.getIntExtra("", 0);
		viewPager.setCurrentItem(startPosition);
	}

	// ViewPager.OnPageChangeListener start {
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		currentIndex = position;
	}
	// ViewPager.OnPageChangeListener end }
}
