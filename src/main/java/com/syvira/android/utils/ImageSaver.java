/*
 * Writes a bitmap as a quality-90 JPEG into a fixed folder on external storage, creating the
 * folder first. A file with the same name is overwritten, and IO failures are only printed.
 */
package com.syvira.android.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存拍照图片
 */
public class ImageSaver {
	// 保存目录，以分隔符结尾
	public static String dirPath = Environment.getExternalStorageDirectory() + "/syvira/camera/";

	/**
	 * 保存为 dirPath + name + ".JPEG"
	 */
	public static void saveBitmap(Bitmap bm, String name) {
		try {
			new File(dirPath).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dirPath, name + ".JPEG"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
