/*
 * Callback with a single no-argument hook, onAction, returning nothing.
 */
package com.rennevan.hangye.adapter;

public interface ActionCallback {
	public void onAction();
}
