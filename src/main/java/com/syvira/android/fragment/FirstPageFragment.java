/*
 * Inflates the activity_firstpage layout into the container without attaching it, and holds no
 * state or other behaviour.
 */
package com.syvira.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvira.android.R;

public class FirstPageFragment extends Fragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_firstpage, container,false);
	}
	
}
