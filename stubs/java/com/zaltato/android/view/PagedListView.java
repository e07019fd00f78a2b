// 替身:广告 SDK 缺失的 PagedListView 类,分页产品列表页;替身是一块空白页,不加载
package com.zaltato.android.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class PagedListView extends FrameLayout {

	PullRefreshListView listView;
	LinearLayout footerView;
	List items = new ArrayList();
	View loadingView;
	TextView emptyView;
	Context context;
	int pageSize;
	int pageIndex;
	BaseAdapter adapter;
	private boolean loading;
	private boolean refreshing;

	PagedListView(ViewHelper parent, UiHandler handler) {
		super(parent.getContext());
		context = parent.getContext();
	}

	void onPageShown() {
	}

	void finishLoading() {
	}

	static void setLoadingFlag(PagedListView view, boolean loading) {
		view.loading = loading;
	}

	static void setRefreshing(PagedListView view, boolean refreshing) {
		view.refreshing = refreshing;
	}
}
