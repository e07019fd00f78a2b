/*
 * Title bar handler for the cars screen. The left button steps back through the fragment back
 * stack and finishes the activity only when that stack is empty.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.R;
import com.syvira.android.fragment.SearchCarFragment;
import com.syvira.android.view.DefaultBarListener;

class CarsActionListener extends DefaultBarListener {
	
	CarsActionListener(CarsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		if (activity.fragmentManager.getBackStackEntryCount() > 0)
			activity.fragmentManager.popBackStack();
		else
			activity.finish();
	}

	@Override
	public void onRightClick() {
		activity.titleBar.setRightVisible(View.GONE);
		if (activity.stateView.isContentVisible())
			activity.stateView.setContentVisibility(View.GONE);
		// The new SearchCarFragment replaces the container's content without being added to the
		// back stack, and one existing back stack entry is popped.
		activity.transaction = activity.fragmentManager.beginTransaction();
		activity.transaction.replace(R.id.container, new SearchCarFragment());
		activity.fragmentManager.popBackStack();
		activity.transaction.commit();
	}

	final CarsActivity activity;
}
