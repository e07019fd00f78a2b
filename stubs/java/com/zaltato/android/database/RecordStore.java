// 替身:广告 SDK 缺失的 RecordStore 类,本地产品库;替身里库是空的,查不到任何产品
package com.zaltato.android.database;

import android.content.Context;

import com.zaltato.android.model.Product;

public class RecordStore {

	public static Product findArticle(Context context, String id) {
		return null;
	}

	public static void getIndex(Context context, String id) {
	}

	public static void countOf(Context context, String id) {
	}
}
