/*
 * Shows one transport record on the publish-record fragment each time a what-11 message arrives,
 * as posted by the fragment's polling task. It fills the title, phone, address, line and logo
 * views, stores the phone as searchKey for the detail click, and binds the detail and call
 * listeners again for the record now shown.
 */
package com.syvira.android.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.model.QueryTranSportBean;
import com.syvira.android.utils.BitmapUtils;

class RecordHandler extends Handler {
	final PublishRecordFragment fragment;
	
	RecordHandler(PublishRecordFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			fragment.zxLayout.setVisibility(View.VISIBLE);
			// Each field read here is converted with toString, so a record with a null phone,
			// title, address, line or logo makes the handler throw.
			fragment.searchKey = ((QueryTranSportBean) msg.obj).phone.toString();
			fragment.titleView.setText(((QueryTranSportBean) msg.obj).title.toString());
			fragment.telView.setText(fragment.searchKey);
			
			fragment.addressView.setText(((QueryTranSportBean) msg.obj).address.toString());
			fragment.lineView.setText(((QueryTranSportBean) msg.obj).line.toString());
			String type = ((QueryTranSportBean) msg.obj).logo.toString();
			// The logo is either one of two built-in keys, zx or sj, or else a string that
			// BitmapUtils turns into a bitmap.
			if (type.equals("zx")) {
				fragment.iconView.setImageResource(R.drawable.logo_zx);
			} else if (type.equals("sj")) {
				fragment.iconView.setImageResource(R.drawable.logo_sj);
			} else {
				Bitmap bmp = BitmapUtils.stringToBitmap(type);
				fragment.iconView.setImageBitmap(bmp);
			}
			
			fragment.zxLayout.setOnClickListener(new PublishRecordDetailClickListener(this));
			fragment.callButton.setOnClickListener(new RecordCallListener(this));
			break;
		}
	}
}
