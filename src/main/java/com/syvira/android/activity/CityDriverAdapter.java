/*
 * List adapter for the driver's order list, reading every row straight from the activity's orders
 * list. getView fills a row from an IndentDetailsBean, maps the order status code to a label, and
 * attaches per-row listeners for delete, pickup, delivery and calling the receiver. The adapter
 * keeps no data of its own, so a change to orders only shows once notifyDataSetChanged is called.
 */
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

class CityDriverAdapter extends BaseAdapter {
	final CityDriverActivity activity;

	CityDriverAdapter(final CityDriverActivity activity) {
		this.activity = activity;
	}

	/**
	 * The count follows the activity's list, so it changes whenever that list changes.
	 */
	public int getCount() {
		return this.activity.orders.size();
	}

	/**
	 * Returns null for every position; getView reads its row from activity.orders by index
	 * instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The position doubles as the id, so ids move if orders is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every element of orders is an IndentDetailsBean, and position must be
		// below the list's size.
		final IndentDetailsBean bean =((IndentDetailsBean) this.activity.orders.get(position));
		// A new row is inflated only when no recycled view is offered; a recycled row is fully
		// rebound below, including fresh listeners for its new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.lv_item_citydriver, null);
		}

		TextView orderNoText = (TextView) convertView.findViewById(R.id.ydh);
		TextView statusText = (TextView) convertView.findViewById(R.id.ydzt);
		TextView dateText = (TextView) convertView.findViewById(R.id.date);
		TextView pickupText = (TextView) convertView.findViewById(R.id.fhdz);
		TextView deliveryText = (TextView) convertView.findViewById(R.id.shdz);
		TextView goodsText = (TextView) convertView.findViewById(R.id.hwms);
		TextView receiverText = (TextView) convertView.findViewById(R.id.shr);
		TextView mobileText = (TextView) convertView.findViewById(R.id.shrsj);
		TextView phoneText = (TextView) convertView.findViewById(R.id.shrdh);
		Button pickupButton = (Button)convertView.findViewById(R.id.qrqh);
		Button deliverButton = (Button)convertView.findViewById(R.id.qrjh);
		ImageView phoneImage = (ImageView) convertView
				.findViewById(R.id.phoneimage);
		Button delButton=(Button)convertView.findViewById(R.id.del_driver);
		
		dateText.setText(bean.getOrderTime());
		orderNoText.setText(bean.getOrderNo());
		pickupText.setText(bean.getPickupAddress());
		deliveryText.setText(bean.getDeliveryAddress());
		goodsText.setText(bean.getGoodsDesc());
		receiverText.setText(bean.getReceiver());
		mobileText.setText(bean.getReceiverMobile());
		phoneText.setText(bean.getReceiverPhone());
		
		Log.v("TAG", "bean.DDZT" + bean.orderStatus);
		// orderStatus is compared as a string against "0", "1", "-1", "2" and "3"; for example "2"
		// gives the picked-up label. Any other value, null included, leaves the status text
		// untouched, so a recycled row keeps its previous label.
		if(Integer.toString(0).equals(bean.orderStatus))
		{
			statusText.setText("下单");
		}else if(Integer.toString(1).equals(bean.orderStatus))
		{
			statusText.setText("确定");
		}else if(Integer.toString(-1).equals(bean.orderStatus))
		{
			statusText.setText("已取消");
		}else if(Integer.toString(2).equals(bean.orderStatus))
		{
			statusText.setText("已提货");
		}else if(Integer.toString(3).equals(bean.orderStatus))
		{
			statusText.setText("已送达");
		}
		
		// Each listener captures this row's position, and for the status buttons the status view, so
		// it acts on this row.
		delButton.setOnClickListener(new CityDriverDeleteListener(this,position));
		pickupButton.setOnClickListener(new CityDriverReceiveListener(this,position,statusText));
		deliverButton.setOnClickListener(new CityDriverDeliverListener(this,position,statusText));
		// The icon and the mobile number text both get a listener that reads the number from
		// mobileText, so either one calls the same number.
		phoneImage.setOnClickListener(new CityDriverCallListener(this,mobileText));
		mobileText.setOnClickListener(new CityDriverCallListener(this,mobileText));

		return convertView;
	}

}
