/*
 * On click, shows a cancelable Yes/No exit question over NewActivity. Yes goes to
 * ConfirmExitListener, which finishes the activity through this listener's newActivity field. No
 * goes to CancelExitListener, which only cancels the dialog.
 */
package com.brasario.focusphoto;

import android.app.AlertDialog;
import android.view.View;

final class ExitPromptListener implements View.OnClickListener {
	
	final NewActivity newActivity;
	
	
	ExitPromptListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	/* Ask the user whether to exit.*/
	@Override
	public final void onClick(View v) {
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(newActivity);
        builder.setMessage("Do you want to exit?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new ConfirmExitListener(this));
        builder.setNegativeButton("No", new CancelExitListener(this));
        builder.create().show();
	}

}
