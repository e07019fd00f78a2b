// 替身:广告 SDK 缺失的 IntMemoryStore 类,内存里的 字符串→整数 表(页面 id → 任务 id)
package com.zaltato.android.download;

import java.util.HashMap;
import java.util.Map;

public class IntMemoryStore {

	private static final IntMemoryStore instance = new IntMemoryStore();
	private final Map<String, Integer> values = new HashMap<String, Integer>();

	public static IntMemoryStore getInstance() {
		return instance;
	}

	public synchronized void putInt(String key, int value) {
		values.put(key, value);
	}

	public synchronized void removeInt(String key) {
		values.remove(key);
	}
}
