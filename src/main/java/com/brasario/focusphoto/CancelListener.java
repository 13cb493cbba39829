/*
 * Dialog button handler that only cancels its own dialog. onClick never reads the stored
 * NewActivity.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	
	final NewActivity newActivity;
	
	
	CancelListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
