package com.brasario.focusphoto;

/**
 * The tracker types available.
 */
public enum TrackerType {
	/**
	 * Declaration order fixes ordinal(), so reordering changes those values.
	 */
	APP_TRACKER,
	GLOBAL_TRACKER,
	ECOMMERCE_TRACKER,
}
