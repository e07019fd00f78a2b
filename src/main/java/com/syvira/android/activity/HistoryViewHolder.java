/*
 * Per-row cache of the history list's views, stored as the row's tag so recycled rows skip
 * repeated view lookups.
 */
package com.syvira.android.activity;

import android.widget.Button;
import android.widget.TextView;

class HistoryViewHolder {
	TextView messageView;
	TextView remarkView;
	Button reButton;
	TextView beginView;
	TextView endView;
	final HistoryAdapter adapter;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
