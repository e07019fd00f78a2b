// 替身:广告 SDK 缺失的 TaskCallback 接口,加载任务的结果回调(失败 / 成功时给 id 列表)
package com.zaltato.android.download;

import java.util.List;

public interface TaskCallback {

	void onLoadFailed();

	void onLoadSucceeded(List ids);
}
