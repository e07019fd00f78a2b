/*
 * Groups the image, title, subtitle, phone and address views of one item, tied to the
 * YelloPagerAdapter that created it.
 */
package com.syvira.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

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
		 * 电话
		 */
		TextView phone;		
		
		/**
		 * 地址
		 */
		TextView address;
		
		ItemHolder(YelloPagerAdapter owner) {
			this.owner = owner;
		}		
	}
