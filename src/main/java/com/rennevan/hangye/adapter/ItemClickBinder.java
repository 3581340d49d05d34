/*
 * Forwards a click on a list row to the adapter's callback with the item bound at construction,
 * and does nothing while no callback is set.
 */
package com.rennevan.hangye.adapter;

import android.view.View;

import com.rennevan.hangye.entity.BaseItem;

final class ItemClickBinder implements View.OnClickListener {
	final ItemListAdapter outer;
	private final BaseItem item;

	ItemClickBinder(final ItemListAdapter outer, BaseItem item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if(outer.callback != null)
			outer.callback.onItemClick(this.item);
	}
}
