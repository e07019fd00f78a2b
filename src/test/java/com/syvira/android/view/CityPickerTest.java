/*
 * Tests CityPicker. pick shows it on a bare activity, clicks grid labels in order, and returns the
 * code, name and top-level name the listener received. Once the requested level is reached, the
 * dialog must close by itself: level 3 ends at a district, level 2 at a city, and level 1 at a
 * province, with top null.
 */
package com.syvira.android.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.syvira.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 城市选择：省 → 市 → 区，按级别结束，交回代码和名称 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

	static void click(GridView grid, String label) {
		ListAdapter a = grid.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (label.equals(a.getItem(i))) {
				grid.performItemClick(null, i, i);
				return;
			}
		}
		// A label that is not in the grid fails with its name instead of silently clicking
		// nothing.
		throw new AssertionError("no " + label);
	}

	static String[] pick(int level, String... labels) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CityPicker picker = new CityPicker(activity, level);
		// Any slot the listener never fills stays null, which is how the level-1 case ends up with
		// a null top.
		final String[] got = new String[3];
		picker.setListener((code, name, top) -> {
			got[0] = code;
			got[1] = name;
			got[2] = top;
		});
		picker.show();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		for (String label : labels) {
			click(grid, label);
		}
		assertFalse(dialog.isShowing());
		return got;
	}

	@Test
	public void picksDownToTheLevel() {
		assertArrayEquals(new String[] { "440305", "南山区", "广东" }, pick(3, "广东", "深圳市", "南山区"));
		// 级别2：选到地级市即结束
		assertArrayEquals(new String[] { "440300", "深圳市", "广东" }, pick(2, "广东", "深圳市"));
		// 级别1：选省即结束
		assertArrayEquals(new String[] { "440000", "广东", null }, pick(1, "广东"));
	}
}
