/*
 * Seek bar listener for the settings screen, shared by the font, vibration and prompt bars, which
 * it tells apart by view id. Font changes apply live while the bar is dragged. The vibration and
 * prompt levels are read only when the drag ends, and each is kept only while its switch is
 * checked.
 */
package com.syvira.android.activity;

import android.widget.SeekBar;
import android.widget.Toast;

import com.syvira.android.R;

class SystemSetFontSeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final SystemSetActivity activity;

	SystemSetFontSeekBarListener(SystemSetActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId()==R.id.font_sb) {
			// The text size is progress plus 15, so progress 3 gives 18; fontSize keeps the same
			// value.
			activity.fontPreview.setTextSize(activity.fontBar.getProgress()+15);
			activity.fontSize = activity.fontBar.getProgress()+15;
		}
	
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// While the vibration switch is on, the level is stored and its label is taken from
		// seekbar_vibratio by progress, so the array needs an entry for each progress value;
		// dragging to 0 turns the switch off.
		if (seekBar.getId()==R.id.font_vibration) {
			Toast toast;
			if(activity.vibrationCheck.isChecked()){
				seekBar.setProgress(seekBar.getProgress());
				activity.vibrationLevel = seekBar.getProgress();
				System.out.println(activity.vibrationLevel+"");
				String[] resource = activity.getResources().getStringArray(R.array.seekbar_vibratio);
				toast = Toast.makeText(activity.getApplicationContext(), resource[seekBar.getProgress()], 500);
				toast.show();
				if(seekBar.getProgress()==0){
					activity.vibrationCheck.setChecked(false); 
				}
			}else{
				// With the switch off, the bar snaps back to 0 and the level stays at 0.
				seekBar.setProgress(0);
				activity.vibrationLevel = 0;
			}
		}
		if (seekBar.getId()==R.id.font_prompt) {
			Toast toast;
			if(activity.voiceCheck.isChecked()){	
					seekBar.setProgress(seekBar.getProgress());
					// promptLevel is static on SystemSetActivity, unlike the instance field
					// vibrationLevel.
					SystemSetActivity.promptLevel = seekBar.getProgress();
					String[] resource = activity.getResources().getStringArray(R.array.seekbar_prompt);
					toast = Toast.makeText(activity.getApplicationContext(), resource[seekBar.getProgress()], 500);
					toast.show();
					if(seekBar.getProgress()==0){
						activity.voiceCheck.setChecked(false); 
					}
				
			}else{
				seekBar.setProgress(0);
				SystemSetActivity.promptLevel = 0;
			}
		}
	}

}
