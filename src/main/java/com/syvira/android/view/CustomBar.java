/*
 * Title bar view with left and right buttons and a centre title, inflated into itself. The
 * constructor reads custom_bar attributes for initial texts, backgrounds and visibilities, and the
 * setters change them later. Taps on both buttons go through this view's onClick, which forwards
 * them to the BarClickListener given to setOnClickListener.
 */
package com.syvira.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.Styleable;

/** 
 * 通用自定义标题栏view
 */
public class CustomBar extends RelativeLayout implements View.OnClickListener {
	private BarClickListener listener;
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	public CustomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.view_common_bar, this);
		leftButton = (Button) findViewById(R.id.left);
		rightButton = (Button) findViewById(R.id.right);
		titleView = (TextView) findViewById(R.id.title);
		// getIndex returns positions within Styleable.custom_bar, so cases 0 to 6 follow that
		// array's entry order; other positions are ignored.
		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.custom_bar);
		if (ta != null) {
			for (int i = 0; i < ta.getIndexCount(); i++) {
				int attr = ta.getIndex(i);
				switch (attr) {
				case 0:
					leftButton.setText(ta.getString(attr));
					break;
				case 1:
					leftButton.setBackgroundResource(ta.getResourceId(attr, 100));
					break;
				case 2:
					// The integer goes straight to setVisibility, so it must be one of
					// View.VISIBLE, INVISIBLE or GONE (0, 4 or 8).
					leftButton.setVisibility(ta.getInteger(attr, 0));
					break;
				case 3:
					rightButton.setText(ta.getString(attr));
					break;
				case 4:
					rightButton.setBackgroundResource(ta.getResourceId(attr, 100));
					break;
				case 5:
					rightButton.setVisibility(ta.getInteger(attr, 0));
					break;
				case 6:
					titleView.setText(ta.getString(attr));
					break;
				}
			}
		}
		// Recycling hands the TypedArray back for reuse; it must not be read after this.
		ta.recycle();
	}
	
	@Override
	public void onClick(View v) {
		// Dispatch is by the tapped button's id; a null listener is tolerated.
		switch (v.getId()) {
		case R.id.left:
			if (listener != null) listener.onLeftClick();
			break;
		case R.id.right:
			if (listener != null) listener.onRightClick();
			break;
		}
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}
	
	public void setLeftVisible(int visible) {
		leftButton.setVisibility(visible);
	}
	
	/**
	 * Overloads View.setOnClickListener with a different parameter type; until it is called the
	 * buttons have no click handler, so taps do nothing.
	 */
	public void setOnClickListener(BarClickListener listener) {
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		this.listener = listener;
	}
	
	public void setRightText(String text) {
		rightButton.setText(text);
	}
	
	public void setRightVisible(int visible) {
		rightButton.setVisibility(visible);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
}
