/*
 * View click handler that only dismisses MainActivity's exit dialog and keeps the activity open.
 * exitDialog must already exist.
 */
package com.brasario.focusphoto;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	
	DismissDialogListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	@Override
	public final void onClick(View view) {
		mainActivity.exitDialog.dismiss();
	}

}
