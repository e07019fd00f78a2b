// 替身:广告 SDK 缺失的 ItemCardView 类,产品卡片页;替身是一块空白页,只带卡片任务读写的字段
package com.zaltato.android.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltato.android.download.ItemDetailTask;
import com.zaltato.android.download.TaskCallback;
import com.zaltato.android.model.Product;

class ItemCardView extends FrameLayout {

	static String storagePrefix = "";

	Context context;
	ViewHelper parentView;
	Handler uiHandler;
	Product currentItem;
	List itemList = new ArrayList();
	Map selectedItems = new HashMap();
	ItemDetailTask detailTask;
	TaskCallback taskCallback = new DetailTaskCallback(this);
	View listContainer;
	View bottomTitle;
	View bottomImage;
	ImageView arrowImage;
	TextView descView;
	Bitmap checkedBitmap;
	Bitmap uncheckedBitmap;
	Bitmap leftSlashBitmap;
	Bitmap rightSlashBitmap;
	private Bitmap pendingBitmap;

	ItemCardView(Activity activity, ViewHelper parent, UiHandler handler, Product product, boolean notify, Class target) {
		super(activity);
		context = activity;
		parentView = parent;
		uiHandler = handler;
		currentItem = product;
	}

	void showItem(Product product) {
		currentItem = product;
	}

	void refreshItems() {
	}

	void notifyReady() {
	}

	static void setPendingBitmap(ItemCardView view, Bitmap bitmap) {
		view.pendingBitmap = bitmap;
	}
}
