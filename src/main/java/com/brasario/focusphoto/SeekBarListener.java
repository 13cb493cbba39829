/*
 * Applies each seek bar value to NewActivity as the brush size. Both the drawing view's radius and
 * the brushSize field take the raw progress value unscaled, whether the change came from the user
 * or from code.
 */
package com.brasario.focusphoto;

import android.widget.SeekBar;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	
	final NewActivity newActivity;
	
	
	SeekBarListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	@Override
	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

		newActivity.drawView.setRadius(progress);
		newActivity.brushSize=progress;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekbar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekbar) {

	}

}
