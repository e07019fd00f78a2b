/*
 * Lists the album folders in the static AlbumActivity.buckets, one row per bucket showing its
 * first photo, name and photo count. Thumbnails are requested from a BitmapCache and applied by
 * AlbumBitmapCallback, which checks them against the path stored as the image view's tag. The
 * context must be an Activity, because attachContext casts it to read the launching intent and the
 * screen metrics. Tapping a row's image hands that bucket to FolderClickListener, which opens
 * ShowAllPhoto.
 */
package com.syvira.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.activity.AlbumActivity;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.BitmapCache;
import com.syvira.android.utils.BitmapCallback;
import com.syvira.android.utils.ImageBucket;

/**
 * 相册文件夹适配器
 *
 */
public class AlbumFolderAdapter extends BaseAdapter{
	/**
	 * Log tag, also read by AlbumBitmapCallback.
	 */
	final String tag = getClass().getSimpleName();
	
	/**
	 * 回调
	 */
	BitmapCallback callback = new AlbumBitmapCallback(this);
	
	Context context;
	/**
	 * Holder of the row most recently bound by getView, reassigned on every call.
	 */
	FolderHolder holder = null;
	BitmapCache     bitmapCache = new BitmapCache();
	private DisplayMetrics metrics;
	private Intent intent;

	public AlbumFolderAdapter(Context context) {
		attachContext(context);
	}

	/**
	 * Called by the constructor. Any Context that is not an Activity fails the cast with
	 * ClassCastException.
	 */
	public void attachContext(Context context) {
		this.context = context;
		
		intent = ((Activity)this.context).getIntent();
		metrics = new DisplayMetrics();
		((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	public int getCount() {
		return AlbumActivity.buckets.size();
	}

	/**
	 * Returns the position itself, not the bucket.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// The first inflation builds a FolderHolder and stores it as the view's tag, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.plugin_camera_select_folder, null);
			holder = new FolderHolder(this);
			holder.fileBack = (ImageView) convertView
					.findViewById(R.id.file_back);
			holder.image = (ImageView) convertView.findViewById(R.id.file_image);
			holder.chooseBack = (ImageView) convertView
					.findViewById(R.id.choose_back);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.count = (TextView) convertView.findViewById(R.id.filenum);

			holder.image.setAdjustViewBounds(true);
			holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(holder);
		} else {
			holder = (FolderHolder) convertView.getTag();
		}

		//第一张图片的地址
		String imgPath;
		// A bucket with a null image list gets the marker path in the else branch, which leads to
		// the placeholder. Name and count are not set in that case.
		if(((ImageBucket) AlbumActivity.buckets.get(position)).images != null) {
			imgPath = ((PhotoBean)((ImageBucket) AlbumActivity.buckets.get(position)).images.get(0)).path;

			holder.name.setText(((ImageBucket) AlbumActivity.buckets.get(position)).name);
			holder.count.setText(((ImageBucket) AlbumActivity.buckets.get(position)).count + "");
		}else{
			imgPath = "android_hybrid_camera_default";
		}

		// Any path containing the marker text shows the no-pictures drawable instead of loading.
		if (imgPath.contains("android_hybrid_camera_default")) {
			holder.image.setImageResource(R.drawable.plugin_camera_no_pictures);
		} else{
			PhotoBean item = (PhotoBean)((ImageBucket) AlbumActivity.buckets.get(position)).images.get(0);
			// The path tag lets the callback discard a bitmap that arrives after this row was
			// reused for another bucket.
			holder.image.setTag(item.path);
			bitmapCache.displayImage(holder.image, item.subtitle, item.path, callback);
		}
		// A new listener is set on every bind, so a tap always uses the position this row
		// currently shows.
		holder.image.setOnClickListener(new FolderClickListener(this, position, intent, holder.chooseBack));		

		return convertView;
	}
}
