/*
 * Prompt switch handler that records voiceEnabled. Turning it on shows the prompt row and sets the
 * bar and the static promptLevel to 1; turning it off hides the row and resets both to 0.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.CompoundButton;

class SystemSetPromptSwitchListener implements CompoundButton.OnCheckedChangeListener{

	final SystemSetActivity activity;

	SystemSetPromptSwitchListener(SystemSetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.voiceEnabled = isChecked;
		if(isChecked){
			activity.promptLayout.setVisibility(View.VISIBLE);
			activity.promptBar.setProgress(1);
			SystemSetActivity.promptLevel = 1;
		}else{
			activity.promptLayout.setVisibility(View.GONE);
			activity.promptBar.setProgress(0);
			SystemSetActivity.promptLevel = 0;
		}
	
		
	}

}
