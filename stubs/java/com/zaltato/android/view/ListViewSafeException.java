// 替身:广告 SDK 缺失的 ListViewSafeException 类,PullRefreshListView 捕获的运行时异常
package com.zaltato.android.view;

public class ListViewSafeException extends RuntimeException {
}
