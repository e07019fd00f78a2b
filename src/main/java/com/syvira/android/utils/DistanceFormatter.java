/*
 * Divides and keeps at most one decimal, dropping a trailing zero; for example format(12000,
 * 1000.0) gives "12".
 */
package com.syvira.android.utils;

import java.text.DecimalFormat;

/**
 * 距离格式化
 */
public class DistanceFormatter {
	/**
	 * 如 format(12345, 1000.0) 得 "12.3"
	 */
	public static String format(int distance, double div) {
		return new DecimalFormat("0.#").format(distance / div);
	}
}
