/*
 * Caches the subject, price and body views of one payment row for PayItemAdapter; they stay null
 * until getView fills them.
 */
package com.syvira.android.adapter;

import android.widget.TextView;

class PayItemHolder {
	final PayItemAdapter owner;
	TextView subject;
	TextView price;
	TextView body;

	PayItemHolder(PayItemAdapter owner) {
		this.owner = owner;
		subject = null;
		price = null;
		body = null;
	}
}
