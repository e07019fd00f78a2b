/*
 * TextView that always reports itself focused, so behaviour gated on focus, such as marquee
 * scrolling of single-line text, runs without real focus.
 */
package com.syvira.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

/**
 * 始终视为已获得焦点的TextView
 */

public class FouseTextView  extends TextView{
	
	public FouseTextView(Context context) {
		super(context);
	}
	
	public FouseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FouseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	@ViewDebug.ExportedProperty(category = "focu")
	public boolean isFocused() {
		return true;
	}
}
