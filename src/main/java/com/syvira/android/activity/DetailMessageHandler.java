/*
 * Handler on the detail activity's thread that receives ad beans posted by the rotation task under
 * code 11. It shows the ad layout, copies phone, title, address and line text, sets the logo and
 * wires the panel and call icon to click listeners.
 */
package com.syvira.android.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.model.QueryTranSportBean;
import com.syvira.android.utils.BitmapUtils;

class DetailMessageHandler extends Handler {
	final DetailActivity activity;

	DetailMessageHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 11:
				this.activity.adLayout.setVisibility(View.VISIBLE);
				// adPhone is kept on the activity because MemberClickListener reads it later when
				// the panel is clicked.
				this.activity.adPhone = ((QueryTranSportBean) msg.obj).phone.toString();
				this.activity.titleView.setText(((QueryTranSportBean) msg.obj).title.toString());
				this.activity.telView.setText(this.activity.adPhone);
				this.activity.addressView.setText(((QueryTranSportBean) msg.obj).address.toString());
				this.activity.mylineView.setText(((QueryTranSportBean) msg.obj).line.toString());
				String logo = ((QueryTranSportBean) msg.obj).logo.toString();
				// Logo "zx" and "sj" map to bundled drawables; any other value is turned into a
				// bitmap by BitmapUtils.stringToBitmap.
				if (logo.equals("zx")) {
					this.activity.myIcon.setImageResource(R.drawable.logo_zx);
				} else if (logo.equals("sj")) {
					this.activity.myIcon.setImageResource(R.drawable.logo_sj);
				} else {
					Bitmap bitmap = BitmapUtils.stringToBitmap(logo);
					this.activity.myIcon.setImageBitmap(bitmap);
				}

				this.activity.adLayout.setOnClickListener(new MemberClickListener(this));
				this.activity.callPhoneIcon.setOnClickListener(new CallPhoneClickListener(this));
			default:
		}
	}
}
