/*
 * Static lists that every album screen shares for chosen, backed-up and previewed photos, plus a
 * decoder that rejects missing paths before downsampling.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 已选图片（最多Constants.maxPhotoCount张），各相册页面共用
 */
public class PhotoStore {
	// 已选图片（PhotoBean）
	public static ArrayList selectedPhotos = new ArrayList();
	// 选图的备份：IntoActivity 返回时非空即恢复
	public static ArrayList tempSelectedPhotos = new ArrayList();
	// 预览用图片
	public static ArrayList previewPhotos = new ArrayList();
	// 已显示到网格中的图片数
	public static int selectedCount = 0;

	/**
	 * 按路径读取图片，边长压缩到1000像素以内
	 */
	public static Bitmap decodeFile(String path) throws IOException {
		// Throwing here lets callers tell a missing file apart from a decode that returns null.
		if (path == null || !new File(path).exists())
			throw new FileNotFoundException(path);
		return ImageUtils.decodeSampled(path, 1000);
	}
}
