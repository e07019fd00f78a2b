/*
 * Shows a grid of PhotoBean images with a toggle per cell, checking the cells found in the
 * selected list. Thumbnails load through a BitmapCache, and SelectImageCallback applies them only
 * while the view's tag still holds the same path. Toggle taps go through CheckClickListener to the
 * listener set by setListener. This adapter never changes the selected list, so the listener must
 * update it and refresh the grid to keep the check marks in step.
 */
package com.syvira.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.syvira.android.R;
import com.syvira.android.model.PhotoBean;
import com.syvira.android.utils.BitmapCache;
import com.syvira.android.utils.BitmapCallback;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter{
	final String tag = getClass().getSimpleName();
	
	/**
	 * 回调
	 */
	BitmapCallback callback = new SelectImageCallback(this);
	
	/**
	 * 设置选中状态监听器
	 */
	OnItemCheckListener listener;
	
	/**
	 * 图片缓存
	 */
	BitmapCache bitmapCache;
	
	/**
	 * 图片列表
	 */
	ArrayList items; 
	
	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 所有选中的图片
	 */
	private ArrayList selected;
	
	/**
	 * 屏幕显示参数
	 */
	private DisplayMetrics metrics;

	/**
	 * 构造函数
	 * @param context
	 * @param itemList
	 * @param selected
	 */
	public SelectImageAdapter(Context context, ArrayList itemList, ArrayList selected){
		this.context = context;
		bitmapCache  = new BitmapCache();
		
		this.items = itemList;
		// Both lists are kept by reference. Checked cells are found with contains, so PhotoBean
		// equality decides which ones show as selected.
		this.selected = selected;
		
		// The cast on the next line requires an Activity context.
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setListener(OnItemCheckListener listener){
		// Without a listener the toggle still flips on tap, but nothing is reported.
		this.listener = listener;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SelectItemHolder holder; 
		if(convertView == null) {
			holder  = new SelectItemHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.plugin_camera_select_imageview, parent, false);
			holder.image  = (ImageView) convertView.findViewById(R.id.image_view);
			holder.toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
			holder.chooseButton  = (Button) convertView.findViewById(R.id.choosedbt);  
			convertView.setTag(holder);
		} else {
			holder = (SelectItemHolder) convertView.getTag();
		}

		// Positions past the list, or a null list, take the placeholder path. A real path
		// containing "camera_default" also shows the placeholder.
		String imgPath = (items != null && items.size() > position)?((PhotoBean)items.get(position)).path:"camera_default";
		if (imgPath.contains("camera_default")) {
			holder.image.setImageResource(R.drawable.plugin_camera_no_pictures);
		} else{
			PhotoBean item = (PhotoBean)items.get(position);
			// The path tag lets SelectImageCallback reject a bitmap meant for an earlier item in
			// this recycled cell.
			holder.image.setTag(item.path);
			bitmapCache.displayImage(holder.image, item.subtitle, item.path, callback);
		}
		
		// Both tags carry the position, so CheckClickListener can read the index from the tapped
		// toggle.
		holder.toggle.setTag(position);
		holder.chooseButton.setTag(position);
		//处理选中状态
		holder.toggle.setOnClickListener(new CheckClickListener(this, holder.chooseButton));
		 
		// Check state is taken from the selected list on every bind, so a recycled cell never
		// keeps the previous item's state.
		if (selected.contains(items.get(position))) {
			holder.toggle.setChecked(true);
			holder.chooseButton.setVisibility(View.VISIBLE);
		} else {
			holder.toggle.setChecked(false);
			holder.chooseButton.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
}
