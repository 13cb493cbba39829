/*
 * Handles the Yes button of the exit prompt. It finishes the NewActivity reached through the
 * prompt listener, then cancels the dialog.
 */
package com.brasario.focusphoto;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
	
	final ExitPromptListener exitPrompt;
	
	
	ConfirmExitListener(ExitPromptListener exitPrompt) {
		this.exitPrompt = exitPrompt;
	}
	
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		exitPrompt.newActivity.finish();
        dialog.cancel();
	}

}
