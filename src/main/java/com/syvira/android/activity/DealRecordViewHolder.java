/*
 * Caches the child views of one deal-record row so a recycled row can be rebound without repeated
 * findViewById calls. DealRecordAdapter fills these fields when a row is inflated, and the toggle
 * listener reads evalFrame and actionButton.
 */
package com.syvira.android.activity;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

// ViewHolder，缓存列表项中的控件
class DealRecordViewHolder {
	final DealRecordAdapter adapter;
	
	//交易记录
	TextView goodsDescription;
	TextView dealTime;
	TextView infoFee;
	TextView freight;
	TextView collectionFee;
	TextView dealStatus;
	TextView dealTarget;
	Button actionButton;
	
	
	
	//我的评价
	TextView myEvalRemark;
	RatingBar myEvalRating;
	TextView myEvalTime;
	TextView myEvalContent;
	
	//对方评价
	TextView otherEvalRemark;
	RatingBar otherEvalRating;
	TextView otherEvalTime;
	TextView otherEvalContent;
	
	LinearLayout watchLayout;
	LinearLayout noWatchLayout;
	
	//控制评价区域隐藏显示
	FrameLayout evalFrame;
	
	//评论提示文字
	TextView noInfoText;

	/**
	 * Only the deal fields and the button are set to null here. Every field already starts as null
	 * by Java default, and the adapter assigns all of them right after construction.
	 */
	DealRecordViewHolder(DealRecordAdapter adapter) {
		super();
		this.adapter = adapter;
		goodsDescription = null;
		dealTime = null;
		infoFee = null;
		freight = null;
		collectionFee = null;
		dealStatus = null;
		dealTarget = null;
		actionButton = null;
	}
	
}
