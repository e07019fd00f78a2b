/*
 * ViewPager whose two touch handlers catch IllegalArgumentException from the base class, print it,
 * and report the event as not handled.
 */
package com.syvira.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
 * 捕获触摸事件处理中抛出的IllegalArgumentException的ViewPager
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerFixed(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// On that error the method returns false, so the event is neither intercepted nor
			// consumed and dispatch carries on as if the pager ignored it.
			return super.onInterceptTouchEvent(ev);
		}catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		}catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

}
