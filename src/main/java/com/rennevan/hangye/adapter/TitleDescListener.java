/*
 * Callback that TitleDescAdapter fires with the item whose delete button was tapped.
 */
package com.rennevan.hangye.adapter;

import com.rennevan.hangye.entity.InfoDetail;

/**
 * TitleDescAdapter 的回调：删除选中的条目
 */
public interface TitleDescListener {
	public void onDelete(InfoDetail item);
}
