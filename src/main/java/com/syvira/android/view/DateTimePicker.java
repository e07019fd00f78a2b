/*
 * Dialog with two NumberPickers, one over four day labels from DateTimeUtils and one over
 * DateTimeUtils.hourLabels. The constructor builds the dialog, fills the day labels, then
 * configures both pickers, preselecting the first day and an hour two ahead of now. The class
 * registers itself as formatter, scroll listener and value-change listener of the hour picker,
 * whose callbacks do nothing or return null.
 */
package com.syvira.android.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.syvira.android.R;
import com.syvira.android.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期与小时选择对话框
 */

public class DateTimePicker implements NumberPicker.Formatter, NumberPicker.OnScrollListener,
		NumberPicker.OnValueChangeListener {
	NumberPicker dayPicker;
	NumberPicker hourPicker;
	/**
	 * Captured once at construction in the CHINA locale, so the default hour reflects construction
	 * time, not when show() is called.
	 */
	final Calendar calendar = Calendar.getInstance(Locale.CHINA);

	String[] dayLabels = new String[4];
	Context context;
	Dialog dialog;
	
	public DateTimePicker(Context context) {
		super();
		this.context = context;
		dialog = new Dialog(this.context, R.style.dialog);
		dialog.setContentView(R.layout.timedate);
		// Labels must be filled before initPickers hands them to the day picker.
		initDayLabels();
		initPickers();
	}

	private void initDayLabels() {
		this.dayLabels[0] = DateTimeUtils.firstDayLabel();
		this.dayLabels[1] = DateTimeUtils.secondDayLabel();
		this.dayLabels[2] = DateTimeUtils.thirdDayLabel();
		this.dayLabels[3] = DateTimeUtils.fourthDayLabel();
	}

	private void initPickers() {
		this.dayPicker = (NumberPicker) this.dialog.findViewById(R.id.day_picker);
		this.dayPicker.setDisplayedValues(this.dayLabels);
		// The range is set from the label count, so index i shows dayLabels[i].
		this.dayPicker.setMaxValue(this.dayLabels.length - 1);
		this.dayPicker.setMinValue(0);
		this.dayPicker.setValue(0);

		this.hourPicker = (NumberPicker) this.dialog.findViewById(R.id.hour_picker);
		this.hourPicker.setDisplayedValues(DateTimeUtils.hourLabels);
		this.hourPicker.setMaxValue(DateTimeUtils.hourLabels.length - 1);
		this.hourPicker.setMinValue(0);
		this.hourPicker.setFormatter(this);
		this.hourPicker.setOnValueChangedListener(this);
		this.hourPicker.setOnScrollListener(this);
		// 默认选中当前时间两小时后
		if (this.calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
			this.hourPicker
					.setValue(this.calendar.get(Calendar.HOUR_OF_DAY) - 22);
		} else {
			this.hourPicker
					.setValue(this.calendar.get(Calendar.HOUR_OF_DAY) + 2);
		}
	}
	
	public void show() {
		this.dialog.show();
	}
	
	@Override
	public String format(int value) {
		return null;
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		
	}
	
}
