/*
 * Receives the item whose list row was clicked.
 */
package com.rennevan.hangye.adapter;

import com.rennevan.hangye.entity.BaseItem;

/**
 * 列表单击监听接口
 */
public interface ItemClickListener {
	public void onItemClick(BaseItem item);
}
