/*
 * Timer tick that runs on the Timer's own thread and posts a RefreshTask to MainActivity's
 * uiHandler, which does the view work.
 */
package com.brasario.focusphoto;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	
	final MainActivity mainActivity;
	
	
	RefreshTimerTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	@Override
	public final void run() {
		mainActivity.uiHandler.post(new RefreshTask(this));
	}

}
