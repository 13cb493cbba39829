/*
 * Turns seek bar progress into a blur level and stores it both on the activity and in BlurHelper's
 * static amount, which the next blur reads.
 */
package com.brasario.focusphoto;

import android.widget.SeekBar;

final class BlurRadiusSeekListener implements SeekBar.OnSeekBarChangeListener
{
	BlurRadiusSeekListener(NewActivity newactivity)
	{
		activity = newactivity;
	}

	public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		// Progress 0 and 1 both give 1, so blurLevel never drops below 1; 5 stays 5.
		activity.blurLevel = progress < 2 ? 1 : progress;
		BlurHelper.blurAmount = activity.blurLevel;
	}

	public final void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public final void onStopTrackingTouch(SeekBar seekbar)
	{
	}

	final NewActivity activity;
}
