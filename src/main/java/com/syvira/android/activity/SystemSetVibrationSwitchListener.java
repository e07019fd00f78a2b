/*
 * Vibration switch handler that records vibrationEnabled. Turning it on shows the vibration row
 * and sets the bar and vibrationLevel to 1; turning it off hides the row and resets both to 0.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.CompoundButton;

class SystemSetVibrationSwitchListener implements CompoundButton.OnCheckedChangeListener{

	final SystemSetActivity activity;

	SystemSetVibrationSwitchListener(SystemSetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.vibrationEnabled = isChecked;
		if(isChecked){
			activity.vibrationLayout.setVisibility(View.VISIBLE);
			activity.vibrationBar.setProgress(1);
			activity.vibrationLevel = 1;
		}else{
			activity.vibrationLayout.setVisibility(View.GONE);
			activity.vibrationBar.setProgress(0);
			activity.vibrationLevel = 0;
		}
		
	}

}
