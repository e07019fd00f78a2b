package com.syvira.android.utils;

import java.util.List;

/**
 * 相册目录
 */
public class ImageBucket {
	// 图片数
	public int count = 0;
	// 目录名
	public String name;
	// 目录下的图片（PhotoBean）
	public List images;
}
