// 替身:广告 SDK 缺失的 ListPageView 类,产品列表的行视图;替身只有行任务读到的字段
package com.zaltato.android.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

class ListPageView {

	Context context;
	Handler uiHandler;
	BitmapLruCache bitmapCache;
	Handler handler;
	View.OnClickListener clickListener;
}
