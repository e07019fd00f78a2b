/*
 * Builds labels for picking a loading time: 24 hour strings from "00:00" to "23:00", and day
 * labels for today through three days ahead, computed at call time.
 */
package com.syvira.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 装货时间选择用的日期、小时文字
 */
public class DateTimeUtils {
	// 下标即小时
	public static String[] hourLabels = new String[24];

	static {
		for (int i = 0; i < 24; i++)
			hourLabels[i] = String.format(Locale.CHINA, "%02d:00", i);
	}

	public static String firstDayLabel() {
		return dayLabel("今天", 0);
	}

	public static String secondDayLabel() {
		return dayLabel("明天", 1);
	}

	public static String thirdDayLabel() {
		return dayLabel("后天", 2);
	}

	public static String fourthDayLabel() {
		return dayLabel("", 3);
	}

	// 如 "明天 5月4日"
	private static String dayLabel(String prefix, int offset) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// add rolls over month and year ends, so an offset past the month's last day gives a date
		// in the next month.
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		String date = new SimpleDateFormat("M月d日", Locale.CHINA).format(calendar.getTime());
		// An empty prefix, as fourthDayLabel passes, yields only the date with no leading space.
		return prefix.length() > 0 ? prefix + " " + date : date;
	}
}
