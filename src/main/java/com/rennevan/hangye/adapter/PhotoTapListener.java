package com.rennevan.hangye.adapter;

import uk.co.senab.photoview.g;

/**
 * Calls onAction on the owner's callback and skips the call while that callback is null.
 */
final class PhotoTapListener implements g {
	final PicDetailAdapter owner;

	PhotoTapListener(PicDetailAdapter owner) {
		this.owner = owner;
	}

	public final void a() {
		if (owner.callback != null)
			owner.callback.onAction();
	}
}
