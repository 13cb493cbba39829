package com.brasario.focusphoto;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * An abstract Activity that passes its onCreate, onDestroy, onStart and
 * onStop callbacks on to the registered LifeCycleListeners.
 */
abstract class LifeCycleActivity extends Activity {

	private final ArrayList<LifeCycleListener> lifeCycleListeners = new ArrayList<LifeCycleListener>();

	/**
	 * Adds a LifeCycleListener to the instance.
	 * 
	 * @param listener The listener to add.
	 */
	public void addLifeCycleListener(LifeCycleListener listener) {
		// Duplicates are ignored, so each listener is notified once per event.
		if (!lifeCycleListeners.contains(listener)) {
			lifeCycleListeners.add(listener);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners hear of the event after super.onCreate. One added by a subclass after calling
		// super misses it.
		super.onCreate(savedInstanceState);
		
		// Adding or removing a listener inside a callback throws ConcurrentModificationException.
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityCreated(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// Listeners are notified after super.onDestroy has run.
		super.onDestroy();
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityDestroyed(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityStarted(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityStopped(this);
		}
	}

	/**
	 * Removes a LifeCycleListener from the instance.
	 * 
	 * @param listener The listener to remove.
	 */
	public void removeLifeCycleListener(LifeCycleListener listener) {
		lifeCycleListeners.remove(listener);
	}
}
