package com.brasario.focusphoto;

/**
 * A listener interface for the lifecycle events of a LifeCycleActivity.
 */
public interface LifeCycleListener {
	/**
	 * Called when a LifeCycleActivity reaches onCreate.
	 * 
	 * @param activity The activity.
	 */
	public void onActivityCreated(LifeCycleActivity activity);

	/**
	 * Called when a LifeCycleActivity reaches onDestroy.
	 * 
	 * @param activity The activity.
	 */
	public void onActivityDestroyed(LifeCycleActivity activity);

	/**
	 * Called when a LifeCycleActivity reaches onStart.
	 * 
	 * @param activity The activity.
	 */
	public void onActivityStarted(LifeCycleActivity activity);

	/**
	 * Called when a LifeCycleActivity reaches onStop.
	 * 
	 * @param activity The activity.
	 */
	public void onActivityStopped(LifeCycleActivity activity);
}
