/*
 * Tab controller that swaps fragments in R.id.container as the R.id.tab radio group changes. The
 * fragments list must follow the order of the group's children, because the index of the checked
 * child picks the fragment. The first fragment is added at construction. currentIndex starts at 0
 * and records the visible tab, which also decides the slide direction.
 */
package com.syvira.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.syvira.android.R;

import java.util.List;

public class TabFragmentSwitcher implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup tabGroup;
	private List fragments;
	private int currentIndex;
	private FragmentActivity activity;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private Fragment currentFragment;

	public TabFragmentSwitcher(List fragments,
			FragmentActivity activity) {
		this.fragments = fragments;
		this.activity = activity;

		// 获取RadioGroup
		this.tabGroup = (RadioGroup) activity.findViewById(R.id.tab);
		tabGroup.setOnCheckedChangeListener(this);
		fragmentManager = this.activity.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();

		try {
			currentFragment = (Fragment) this.fragments.get(0);
			// An empty list makes get(0) throw, and that exception, like any other failure here,
			// is rethrown unchecked.
			transaction.add(R.id.container, currentFragment, "0_f");
			transaction.commit();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * 根据给定的标签 显示指定的Fragment
	 * 
	 * @param tabIndex
	 *            标签所在位置
	 */
	private void showFragment(int tabIndex) {

		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = (Fragment) fragments.get(i);
			FragmentTransaction ft = beginSwitchTransaction(tabIndex);

			if (tabIndex == i) {
				ft.show(f);
			} else {
				ft.hide(f);
			}

			ft.commit();

		}

		// This is set only after the loop, so every transaction above picks its animation by
		// comparing against the previous tab.
		currentIndex = tabIndex;

	}

	private FragmentTransaction beginSwitchTransaction(int position) {
		FragmentTransaction transaction = activity
				.getSupportFragmentManager().beginTransaction();

		// Moving to a higher index, for example from 0 to 2, slides left; an equal or lower index
		// slides right.
		if (position > currentIndex) {
			// 每一次fragment切换界面的动画是向左边移动
			transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			// 每一次fragment切换界面的动画是向右边移动
			transaction.setCustomAnimations(R.anim.slide_right_in,R.anim.slide_right_out);
		}
		return transaction;
	}


	/**
	 * 获取当前正在显示的fragment
	 */
	public Fragment getCurrentFragment() {
		return (Fragment) fragments.get(currentIndex);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			if (tabGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = (Fragment) fragments.get(i);
				FragmentTransaction ft = beginSwitchTransaction(i);
				// getCurrentFragment still returns the outgoing tab at this point, because
				// showFragment has not yet moved currentIndex.
				getCurrentFragment().onPause();

				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					ft.add(R.id.container, fragment);
				}

				showFragment(i);
				ft.commit();
			}
		}
	}
}
