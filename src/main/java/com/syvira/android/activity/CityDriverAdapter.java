package com.syvira.android.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.IndentDetailsBean;

/**
 * Rows read activity.orders directly, so the adapter must be notified whenever that list changes.
 */
class CityDriverAdapter extends BaseAdapter {
	final CityDriverActivity activity;

	CityDriverAdapter(final CityDriverActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return this.activity.orders.size();
	}

	public Object getItem(int position) {
		// No item object is returned. Rows and listeners take the bean straight from orders by
		// position.
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final IndentDetailsBean bean =((IndentDetailsBean) this.activity.orders.get(position));
		// Rows are recycled and inflated only when convertView is null. Every text and listener is
		// set again on each bind, so a reused row never keeps an earlier position.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.lv_item_citydriver, null);
		}

		TextView dh = (TextView) convertView.findViewById(R.id.ydh);
		TextView dzt = (TextView) convertView.findViewById(R.id.ydzt);
		TextView dre = (TextView) convertView.findViewById(R.id.date);
		TextView fdz = (TextView) convertView.findViewById(R.id.fhdz);
		TextView sdz = (TextView) convertView.findViewById(R.id.shdz);
		TextView tvhwm = (TextView) convertView.findViewById(R.id.hwms);
		TextView shdx = (TextView) convertView.findViewById(R.id.shr);
		TextView sj = (TextView) convertView.findViewById(R.id.shrsj);
		TextView shrdh = (TextView) convertView.findViewById(R.id.shrdh);
		Button btnQH = (Button)convertView.findViewById(R.id.qrqh);
		Button btnJH = (Button)convertView.findViewById(R.id.qrjh);
		ImageView phoneImage = (ImageView) convertView
				.findViewById(R.id.phoneimage);
		Button delButton=(Button)convertView.findViewById(R.id.del_driver);
		
		dre.setText(bean.getOrderTime());
		dh.setText(bean.getOrderNo());
		fdz.setText(bean.getPickupAddress());
		sdz.setText(bean.getDeliveryAddress());
		tvhwm.setText(bean.getGoodsDesc());
		shdx.setText(bean.getReceiver());
		sj.setText(bean.getReceiverMobile());
		shrdh.setText(bean.getReceiverPhone());
		
		Log.v("TAG", "bean.DDZT" + bean.orderStatus);
		// orderStatus is compared as a string: "0", "1", "-1", "2" and "3" each get a label. Any
		// other value, including null, leaves the status text unset.
		if(Integer.toString(0).equals(bean.orderStatus))
		{
			dzt.setText("下单");
		}else if(Integer.toString(1).equals(bean.orderStatus))
		{
			dzt.setText("确定");
		}else if(Integer.toString(-1).equals(bean.orderStatus))
		{
			dzt.setText("已取消");
		}else if(Integer.toString(2).equals(bean.orderStatus))
		{
			dzt.setText("已提货");
		}else if(Integer.toString(3).equals(bean.orderStatus))
		{
			dzt.setText("已送达");
		}
		
		// Each listener captures this row's position, and for the status buttons the dzt view, so
		// it acts on this row.
		delButton.setOnClickListener(new CityDriverDeleteListener(this,position));
		btnQH.setOnClickListener(new CityDriverReceiveListener(this,position,dzt));
		btnJH.setOnClickListener(new CityDriverDeliverListener(this,position,dzt));
		phoneImage.setOnClickListener(new CityDriverCallListener(this,sj));
		sj.setOnClickListener(new CityDriverCallListener(this,sj));

		return convertView;
	}

}
