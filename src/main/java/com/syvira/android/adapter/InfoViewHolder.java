/*
 * View cache for one GoodsAdapter row, filled once when the row is inflated and stored as its tag.
 * The package-private fields are set directly by that adapter.
 */
package com.syvira.android.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class InfoViewHolder {
	/**
	 * 出发地
	 */
	TextView from;
	
	/**
	 * 目的地
	 */
	TextView to;
	
	/**
	 * 发布时间
	 */
	TextView time;
	
	/**
	 * 车长
	 */
	TextView carLength;
	
	/**
	 * 重量
	 */
	TextView weight;
	
	/**
	 * 详情
	 */
	TextView detail;
	
	/**
	 * 状态为"0"时选中
	 */
	CheckBox checkBox;
}
