/*
 * Caches the image, toggle and choose button of one SelectImageAdapter cell. It is stored as the
 * cell's tag so a recycled cell is rebound without new lookups.
 */
package com.syvira.android.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

class SelectItemHolder {
	final SelectImageAdapter owner;
	public Button chooseButton;
		/**
		 * 图片
		 */
		public ImageView image;
		/**
		 * 是否选中
		 */
		public ToggleButton toggle;
		
		SelectItemHolder(SelectImageAdapter owner) {
			this.owner = owner;
		}
	}
