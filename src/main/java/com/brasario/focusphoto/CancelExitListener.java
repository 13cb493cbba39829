/*
 * Handles the No button of the exit prompt built by ExitPromptListener. It cancels the dialog and
 * leaves NewActivity running.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
	
	final ExitPromptListener exitPrompt;
	
	
	CancelExitListener(ExitPromptListener exitPrompt) {
		this.exitPrompt = exitPrompt;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
