/*
 * Labelled row showing name, value and unit texts, inflated into itself; initial texts come from
 * positions 0, 1 and 2 of Styleable.custom, and the setters replace them afterwards.
 */
package com.syvira.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.Styleable;

/** 
 * 通用自定义Item
 */
public class CustomItem extends LinearLayout {
	private TextView nameView;
	private TextView unitView;
	private TextView valueView;
	
	public CustomItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_detail_item, this);
		nameView = (TextView) findViewById(R.id.name);
		valueView = (TextView) findViewById(R.id.value);
		unitView = (TextView) findViewById(R.id.unit);
		
		// Case numbers are positions in Styleable.custom, not attribute ids; other positions are
		// ignored.
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.custom);
		if (ta != null) {
			for (int i = 0; i < ta.getIndexCount(); i++) {
				int attr = ta.getIndex(i);
				switch (attr) {
				case 0:
					nameView.setText(ta.getString(attr));
					break;
				case 1:
					valueView.setText(ta.getString(attr));
					break;
				case 2:
					unitView.setText(ta.getString(attr));
					break;
				}
			}
		}
		// Recycled once all attributes are read; it must not be used after this.
		ta.recycle();
	}
	
	/**
	 * Updates value and unit together; the name is set separately.
	 */
	public void setValueAndUnit(String value, String unit) {
		setValue(value);
		setUnit(unit);
	}
	
	public void setName(String name) {
		nameView.setText(name);
	}
	
	public void setUnit(String unit) {
		unitView.setText(unit);
	}
	
	public void setValue(String value) {
		valueView.setText(value);
	}

}
