/*
 * Loads two app feeds off the main thread, then fills MainActivity's four app slots on the UI
 * thread. doInBackground runs both parsers against MainActivity's static feed URLs and returns
 * false if either throws. onPostExecute ignores that result and reads the shared static lists
 * directly. With at least four records it sets the labels, sets the icons and starts the press
 * animation on them, and adds click listeners when online. It then appends records and app-list
 * entries to itemList.
 */
package com.brasario.focusphoto;

import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean> {
	
	
	final MainActivity mainActivity;
	
	
	LoadAppsTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	
	// Parse both app lists in the background
	
	@Override
	protected final Boolean doInBackground(String... params) {
		try {
			new AppListParser().parseXmlData(MainActivity.recordListFeedUrl);
			// Runs only if the first parse succeeded. An exception in either parser ends the task
			// here with false.
			new AppListParserLegacy().parseXmlData(MainActivity.appListFeedUrl);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		
		try {

			// Set text to these apps.
			if ((MainActivity.recordList != null)
					&& (MainActivity.recordList.size() >= 4)) {
				mainActivity.text1
						.setText(MainActivity.recordList.get(0).getAppName());
				mainActivity.text2
						.setText(MainActivity.recordList.get(1).getAppName());
				mainActivity.text3
						.setText(MainActivity.recordList.get(2).getAppName());
				mainActivity.text4
						.setText(MainActivity.recordList.get(3).getAppName());
			}
			
			// Set images for these apps.
			if ((MainActivity.recordList != null)
					&& (MainActivity.recordList.size() >= 4)) {
				mainActivity.appIcon1.setImageBitmap(
						MainActivity.recordList.get(0).getImage());
				mainActivity.appIcon1.startAnimation(
						mainActivity.pressAnimation);
				mainActivity.appIcon2.setImageBitmap(
						MainActivity.recordList.get(1).getImage());
				mainActivity.appIcon2.startAnimation(
						mainActivity.pressAnimation);
				mainActivity.appIcon3.setImageBitmap(
						MainActivity.recordList.get(2).getImage());
				mainActivity.appIcon3.startAnimation(
						mainActivity.pressAnimation);
				mainActivity.appIcon4.setImageBitmap(
						MainActivity.recordList.get(3).getImage());
				mainActivity.appIcon4.startAnimation(
						mainActivity.pressAnimation);
			}
			
			// Add listeners that open the apps' URLs
			if (mainActivity.isOnline && (MainActivity.recordList != null)
					&& (MainActivity.recordList.size() >= 4)) {
				// Each listener keeps this task so it can reach mainActivity, and each opens one
				// fixed recordList index from 0 to 3.
				mainActivity.appIcon1.setOnClickListener(new OpenListApp0Listener(this));
				mainActivity.appIcon2.setOnClickListener(new OpenListApp1Listener(this));
				mainActivity.appIcon3.setOnClickListener(new OpenListApp2Listener(this));
				mainActivity.appIcon4.setOnClickListener(new OpenListApp3Listener(this));
			}
			
			// Arrange apps correctly
			for (int i = 0; i < MainActivity.recordList.size(); i++) {
				MainActivity.itemList
						.add(MainActivity.recordList.get(i));
			}
			for (int i = 0; i < MainActivity.appList.size(); i++) {
				MainActivity.itemList
						.add(MainActivity.appList.get(i));
			}
			


		} catch (Exception e) {
			//Nothing happens in case of exception.
		}

	}

}
