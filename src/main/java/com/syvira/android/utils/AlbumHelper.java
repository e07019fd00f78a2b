/*
 * Scans external image media and groups the rows by bucket display name into insertion-ordered
 * buckets, then returns a fresh list of them. Later calls reuse the grouped result unless a
 * refresh is requested. init must supply a Context before the first getFolders, because the query
 * goes through it.
 */
package com.syvira.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syvira.android.model.PhotoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 通过MediaStore读取本机图片，按所在目录分组
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private Context context;
	// 目录名 -> ImageBucket
	private final LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded = false;

	public static AlbumHelper getInstance() {
		if (instance == null)
			instance = new AlbumHelper();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}

	/**
	 * refresh为false时用上次读取的结果
	 */
	public List getFolders(boolean refresh) {
		if (refresh || !loaded) {
			buckets.clear();
			String[] columns = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.DISPLAY_NAME,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					MediaStore.Images.Media.DATE_ADDED + " desc");
			while (cursor != null && cursor.moveToNext()) {
				String name = cursor.getString(2);
				ImageBucket bucket = buckets.get(name);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.name = name;
					bucket.images = new ArrayList();
					buckets.put(name, bucket);
				}
				PhotoBean photo = new PhotoBean();
				photo.path = cursor.getString(0);
				photo.title = cursor.getString(1);
				bucket.images.add(photo);
				bucket.count++;
			}
			if (cursor != null)
				cursor.close();
			loaded = true;
		}
		// A new list is built on each call, so callers may reorder it without touching the cached
		// map; the bucket objects themselves are shared.
		return new ArrayList(buckets.values());
	}
}
