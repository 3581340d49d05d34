/*
 * Callbacks that SupplyAdapter fires: one to dial a shop's phone and one to delete an item.
 */
package com.rennevan.hangye.adapter;

import com.rennevan.hangye.entity.InfoDetail;

/**
 * SupplyAdapter 的回调：拨打商家电话，删除选中的条目
 */
public interface SupplyCallListener {
	public void onCall(String phone);

	public void onDelete(InfoDetail item);
}
