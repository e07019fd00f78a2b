/*
 * Callback that HomeButton invokes on each ACTION_UP touch event.
 */
package com.syvira.android.custom;

public interface HomeClickListener {
	public void onHomeClick();
}
