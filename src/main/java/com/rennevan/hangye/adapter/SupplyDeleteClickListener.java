package com.rennevan.hangye.adapter;

import android.view.View;

import com.rennevan.hangye.entity.InfoDetail;

/**
 * Hands the row's item to the adapter's callback when the delete button is tapped.
 */
final class SupplyDeleteClickListener implements View.OnClickListener {
	final SupplyAdapter outer;
	private final InfoDetail item;

	SupplyDeleteClickListener(final SupplyAdapter outer, InfoDetail item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (outer.callback != null)
			outer.callback.onDelete(item);
	}
}
