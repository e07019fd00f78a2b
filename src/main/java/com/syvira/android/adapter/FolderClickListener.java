/*
 * Opens the photo list for one album bucket when its folder image is tapped.
 */
package com.syvira.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syvira.android.activity.AlbumActivity;
import com.syvira.android.activity.ShowAllPhoto;
import com.syvira.android.utils.ImageBucket;

import java.util.ArrayList;

class FolderClickListener implements View.OnClickListener {
	final AlbumFolderAdapter  owner;
	private int position;
	private Intent intent;
	private ImageView target;
	
	public FolderClickListener(AlbumFolderAdapter owner, int position, Intent intent, ImageView target) {
		this.owner = owner;
		this.position = position;
		this.intent = intent;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		// The bucket's images reach ShowAllPhoto through its static field, set before the activity
		// starts. Only the folder name travels as an intent extra.
		ShowAllPhoto.images = (ArrayList) ((ImageBucket) AlbumActivity.buckets.get(position)).images;

		// A fresh intent is built here; the intent given to the constructor is not used by this
		// method.
		Intent intent = new Intent();
		intent.putExtra("folderName", ((ImageBucket) AlbumActivity.buckets.get(position)).name);
		//open the photolist
		intent.setClass(owner.context,ShowAllPhoto.class);
		owner.context.startActivity(intent);

		// Shows the row's choose_back marker after the launch.
		target.setVisibility(View.VISIBLE);
	
	}
}
