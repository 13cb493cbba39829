/*
 * View click handler that passes the click to the static NewActivity.saveImage, along with the
 * activity it was built with.
 */
package com.brasario.focusphoto;

import android.view.View;

final class ExitButtonListener implements View.OnClickListener {
	
	final NewActivity newActivity;
	
	
	ExitButtonListener(NewActivity newActivity) {
		this.newActivity = newActivity;
	}
	
	
	/* Pass the click on to NewActivity.*/
	@Override
	public final void onClick(View view) {
		NewActivity.saveImage(newActivity);
	}

}
