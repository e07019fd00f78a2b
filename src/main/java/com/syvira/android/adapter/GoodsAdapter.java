/*
 * Binds a list of GoodBean listings to rows showing origin, destination, time, length, weight,
 * description and a read-state check box. The list is held by reference, so edits to it appear
 * after notifyDataSetChanged. Only origin, destination, time and description take the size given
 * to setTextSize; length and weight keep the layout's size.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.GoodBean;

import java.util.List;

public class GoodsAdapter extends BaseAdapter{
	private Context context;
	private List items;
	/**
	 * Size in sp for four of the text views. It stays 0 until setTextSize is called.
	 */
	private int textSize;

	public GoodsAdapter(Context context, List itemList){
		this.context = context;
		this.items = itemList;
	}
	
	public void setTextSize(int textSize){
		this.textSize = textSize;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The row id is goodsId parsed as a long. A null or non-numeric id such as "A12" prints
		// the exception and yields -1.
		Long itemId = -1L;
		try {
			itemId = Long.parseLong(((GoodBean)items.get(position)).goodsId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return itemId;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder holder; 
		// Inflates and caches the views only for a new row; a recycled row reuses the
		// InfoViewHolder stored in its tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_item_info, null);

			holder  = new InfoViewHolder();
			holder.from  = (TextView) convertView.findViewById(R.id.info_from_tv);
			holder.to    = (TextView) convertView.findViewById(R.id.info_to_tv);
			holder.time  = (TextView) convertView.findViewById(R.id.info_time_tv);
			holder.carLength  = (TextView) convertView.findViewById(R.id.cc);
			holder.weight  = (TextView) convertView.findViewById(R.id.zz);
			holder.detail= (TextView) convertView.findViewById(R.id.info_detail_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.info_ydbz_cb);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder) convertView.getTag();
		}
		
		GoodBean item = (GoodBean)items.get(position);
		holder.from.setText(item.origin);
		holder.from.setTextSize(textSize);
		
		holder.to.setText(item.destination);
		holder.to.setTextSize(textSize);
		
		holder.time.setText(item.time);
		holder.time.setTextSize(textSize);
		//判断货物距离有无、重量有无，为空时不显示
		String carLength = item.carLength.toString().trim();
		// A length of "0" hides the field. Any other value, e.g. "9.6", is shown as "9.6米".
		// INVISIBLE keeps the field's space, so the row does not shift.
		if(carLength.equals("0")){
			holder.carLength.setVisibility(View.INVISIBLE);
		}else{
			holder.carLength.setVisibility(View.VISIBLE);
			carLength = carLength +"米";
			holder.carLength.setText(""+carLength);
		}
		
		String weight = item.weight.toString().trim();
		// Weight is compared with the full text "0吨", so the value already carries its unit. A
		// bare "0" would still be shown.
		if(weight.equals("0吨")){
			holder.weight.setVisibility(View.INVISIBLE);
		}else{
			holder.weight.setVisibility(View.VISIBLE);
			holder.weight.setText(weight);
		}
		
		holder.detail.setText(item.description);
		holder.detail.setTextSize(textSize);
		// Only readState "0" checks the box. Any other value, null included, leaves it unchecked.
		if (!("0".equals(item.readState))) {
			holder.checkBox.setChecked(false);
		}else{
			holder.checkBox.setChecked(true);
		}
		return convertView;
	}
}
