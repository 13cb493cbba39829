/*
 * View click handler that dismisses MainActivity's exit dialog and then finishes MainActivity.
 * exitDialog must be set before any click arrives.
 */
package com.brasario.focusphoto;

import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
	
	final MainActivity mainActivity;
	
	
	DismissAndFinishListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	@Override
	public final void onClick(View view) {
		mainActivity.exitDialog.dismiss();
		mainActivity.finish();
	}

}
