/*
 * An adapter that shows each list element, cast to a Drawable, in an ImageView stretched with
 * FIT_XY, and reuses convertView when one is given.
 */
package com.syvira.android.autoplay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
	
	Context context;
	
	ArrayList items;
	
	public ArrayList getItems(){
		return items;
	}

	@Override
	public int getCount() {
		// items must be set before the adapter is attached, because both this method and getView
		// dereference it.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the stable id.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(convertView == null){
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view = imageView;
		}else{
			view = convertView;
		}
		// For an empty list the view is returned with no image set.
		if(items.size() > 0){
			// Each element must be a Drawable, or this cast throws a ClassCastException.
			Drawable drawable = (Drawable) items.get(position);
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
			((ImageView) view).setImageDrawable(drawable);
		}
		return view;
	}
}
