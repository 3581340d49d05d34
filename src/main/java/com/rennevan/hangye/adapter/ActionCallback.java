package com.rennevan.hangye.adapter;

/**
 * Hook with no arguments and no result. PhotoTapListener calls it.
 */
public abstract interface ActionCallback {
	public abstract void onAction();
}
