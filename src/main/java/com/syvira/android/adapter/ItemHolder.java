package com.syvira.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row, filled by the owning adapter after inflating.
 */
class ItemHolder {
		final YelloPagerAdapter owner;

		/**
		 * 图片
		 */
		ImageView image;
		/**
		 * 标题
		 */
		TextView  title;
		/**
		 * 副标题
		 */
		TextView  subtitle;
		/**
		 * 价格
		 */
		TextView price;		
		
		/**
		 * 备注
		 */
		TextView note;
		
		ItemHolder(YelloPagerAdapter owner) {
			this.owner = owner;
		}		
	}
