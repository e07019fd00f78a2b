/*
 * Shows a list from the fragment arguments in a ListView whose adapter and item-click handler are
 * built from this fragment. The ListView is cached, so later onCreateView calls reuse it instead
 * of inflating again.
 */
package com.syvira.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvira.android.R;

import java.util.ArrayList;

public class CarListFragment extends Fragment {
	
	private ListView lv;
	ArrayList items;
	String from;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Arguments are read only on the first call; later calls reuse items and from as first
		// read.
		if (null == lv) {
			lv = (ListView) inflater.inflate(R.layout.fragment_carlist, null);
			
			items = getArguments().getParcelableArrayList("data");
			from =  getArguments().getString("from");
			
			lv.setAdapter(new CarListAdapter(this));
			lv.setOnItemClickListener(new ItemClickListener(this));
		}
		
		// Detach the cached list from its previous parent before reuse
		ViewGroup parent = (ViewGroup) lv.getParent();
		if (parent != null) {
			parent.removeView(lv);
		}
		
		return lv;
	}
	
}
