/*
 * Dialog button handler that finishes the given NewActivity and then cancels its dialog, so one
 * tap closes both.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class ConfirmFinishListener implements DialogInterface.OnClickListener {
	
	final NewActivity newActivity;
	
	
	ConfirmFinishListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		newActivity.finish();
        dialog.cancel();
	}

}
