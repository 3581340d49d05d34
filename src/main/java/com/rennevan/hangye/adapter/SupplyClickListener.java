/*
 * Turns a click on a row's call button into a callback with the shop's call value, casting the
 * item to DemandItem in mode 1 or to NeedGoods in mode 2.
 */
package com.rennevan.hangye.adapter;

import android.view.View;

import com.rennevan.hangye.entity.DemandItem;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.entity.NeedGoods;

final class SupplyClickListener implements View.OnClickListener {
	final SupplyAdapter outer;
	private final InfoDetail item;

	SupplyClickListener(final SupplyAdapter outer, InfoDetail item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if(outer.callback != null) {
			if (outer.mode == 1) {
				// An item without a shop, or any other mode, produces no callback.
				if (((DemandItem)item).getShop() != null)
					outer.callback.onCall(((DemandItem)item).getShop().getCall());
			}
			else if (outer.mode == 2) {
				if (((NeedGoods)item).getShop() != null)
					outer.callback.onCall(((NeedGoods)item).getShop().getCall());
			}
		}
	}
}
