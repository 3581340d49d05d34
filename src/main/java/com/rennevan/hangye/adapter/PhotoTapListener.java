/*
 * Passes a photo tap, whatever its x and y, on to the owning adapter's callback; nothing happens
 * while that callback is null.
 */
package com.rennevan.hangye.adapter;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final PicDetailAdapter owner;

	PhotoTapListener(PicDetailAdapter owner) {
		this.owner = owner;
	}

	public final void onPhotoTap(View view, float x, float y) {
		if (owner.callback != null)
			owner.callback.onAction();
	}
}
