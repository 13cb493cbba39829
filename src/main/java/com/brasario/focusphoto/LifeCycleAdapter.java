package com.brasario.focusphoto;

/**
 * A default implementation of the {@link LifeCycleListener} that enables
 * the interface to be easily used.
 * 
 */
public class LifeCycleAdapter implements LifeCycleListener {

	/** {@inheritDoc} */
	@Override
	public void onActivityCreated(LifeCycleActivity activity) {
		// Empty implementation. Let subclasses choose the events they need to
		// handle.
	}

	/** {@inheritDoc} */
	@Override
	public void onActivityDestroyed(LifeCycleActivity activity) {
		// Empty implementation. Let subclasses choose the events they need to
		// handle.
	}

	/** {@inheritDoc} */
	@Override
	public void onActivityStarted(LifeCycleActivity activity) {
		// Empty implementation. Let subclasses choose the events they need to
		// handle.
	}

	/** {@inheritDoc} */
	@Override
	public void onActivityStopped(LifeCycleActivity activity) {
		// Empty implementation. Let subclasses choose the events they need to
		// handle.
	}
}
