/*
 * A ListView that remembers its latest footer so it can be removed, and exposes the adapter
 * underneath any header or footer wrapper.
 */
package com.rennevan.hangye.view;

import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新控件中的列表，记住它的底部视图以便替换
 */
public class PullListView extends ListView {
	/**
	 * Only the footer added most recently is tracked; earlier ones stay in place after
	 * resetFooter.
	 */
	private View footer;

	public PullListView(Context context) {
		super(context);
	}

	/** 列表自己的适配器（去掉头部与底部视图的包装） */
	public ListAdapter getRealAdapter() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			// Adding headers or footers makes ListView wrap the adapter in a
			// HeaderViewListAdapter; this unwraps it.
			return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}

	@Override
	public void addFooterView(View view) {
		super.addFooterView(view);
		footer = view;
	}

	/** 移除已加入的底部视图 */
	public void resetFooter() {
		if (footer != null) {
			removeFooterView(footer);
			footer = null;
		}
	}
}
