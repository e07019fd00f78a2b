package com.syvira.android.activity;

class DelayedCallTask implements Runnable {

	DelayedCallTask(MemberActivity a) {
		activity = a;
	}

	@Override
	public void run() {
	}

	final MemberActivity activity;
}
