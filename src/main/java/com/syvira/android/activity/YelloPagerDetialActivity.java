/*
 * Detail screen for one yellow-pages entry passed as the parcelable extra "data". findViews looks
 * up the views, bindData copies the entry's fields into them and enables the two call icons, and a
 * click on either icon calls the matching number. The slideshow gets the entry's image URLs split
 * on commas.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.YelloPagerBean;
import com.syvira.android.utils.SlideShowView;
import com.syvira.android.view.TitleBar;

public class YelloPagerDetialActivity extends Activity implements
		View.OnClickListener {
	private YelloPagerBean pagerBean;
	private TextView titleView;
	private ImageView telephoneIcon, phoneIcon;
	private TextView telephoneText, phoneText, nameText, addressText, routeText;
	private SlideShowView slideShow;

	private void bindData() {
		titleView.setText(pagerBean.name);
		telephoneText.setText(pagerBean.telephone);
		phoneText.setText(pagerBean.phone);
		nameText.setText(pagerBean.name);
		addressText.setText(pagerBean.address);
		routeText.setText(pagerBean.route);
		telephoneIcon.setOnClickListener(this);
		phoneIcon.setOnClickListener(this);
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.title);
		telephoneIcon = (ImageView) findViewById(R.id.img_telephone);
		phoneIcon = (ImageView) findViewById(R.id.img_phone);
		telephoneText = (TextView) findViewById(R.id.yp_telephone);
		phoneText = (TextView) findViewById(R.id.yp_phone);
		nameText = (TextView) findViewById(R.id.yp_name);
		addressText = (TextView) findViewById(R.id.yp_adress);
		routeText = (TextView) findViewById(R.id.yp_route);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.img_telephone:
			intent.setAction(Intent.ACTION_CALL);
			// ACTION_CALL dials at once and requires the CALL_PHONE permission; the number is used
			// exactly as it is stored in the bean.
			intent.setData(Uri.parse("tel:" + pagerBean.telephone));
			break;
		case R.id.img_phone:
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + pagerBean.phone));
			break;
		// Any other view returns without starting an activity.
		default:
			return;
		}
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yellopagerdetial);
		pagerBean = getIntent().getParcelableExtra("data");
		// findViews has to run before bindData, which writes into the views it found; bindData and
		// the click listeners are skipped when no entry was passed.
		findViews();
		if (pagerBean != null)
			bindData();
		new TitleBar(this, new YelloPagerDetialCloseAction(this));
		slideShow = (SlideShowView) findViewById(R.id.slideShowView);

		// A value such as "a.jpg,b.jpg" gives two URLs, and split drops trailing empty strings.
		slideShow.setImageUrls(pagerBean.imageUrls.split(","));

	}
}
