/*
 * Dialog button handler that dismisses its dialog and does nothing else. The NewActivity reference
 * is stored but never read.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	
	final NewActivity newActivity;
	
	
	DismissListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

}
