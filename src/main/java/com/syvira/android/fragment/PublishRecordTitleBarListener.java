/*
 * Handles the publish-record title bar: the left button opens the publish-goods screen, and the
 * right one asks for confirmation before deleting the route.
 */
package com.syvira.android.fragment;

import android.app.AlertDialog;
import android.content.Intent;

import com.syvira.android.activity.PublishGoodsActivity;
import com.syvira.android.view.DefaultBarListener;

class PublishRecordTitleBarListener extends DefaultBarListener {
	final PublishRecordFragment fragment;
	
	PublishRecordTitleBarListener(PublishRecordFragment f) {
		fragment = f;
	}
	
	@Override
	public void onLeftClick() {
		Intent intent = new Intent(fragment.getActivity(), PublishGoodsActivity.class);
		fragment.startActivity(intent);
	}
	
	@Override
	public void onRightClick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		builder.setTitle("删除路线");
		builder.setMessage("你确定要删除么？");
		// Deletion hangs on the negative button, which carries the 确定 label, while the positive
		// button carries 取消 and only dismisses; keep each label with its listener if the buttons
		// are changed.
		builder.setNegativeButton("确定", new PublishRecordDeleteConfirmListener(this));
		builder.setPositiveButton("取消", new PublishRecordCancelListener(this));
		builder.show();
	}

}
