/*
 * Shows each BaseItem in items as a row holding only its title. A recycled row view is reused
 * rather than inflated again, and each getView binds a new ItemClickBinder so that a tap reports
 * the item now shown. setItems swaps in a new list and tells the view to redraw.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevan.hangye.entity.BaseItem;
import com.rennevan.hangye.util.ResourceUtils;

import java.util.List;

/**
 * Lists BaseItem rows by title; a tap on a row hands its item to the callback.
 */
public final class ItemListAdapter extends BaseAdapter {
	/**
	 * Raw list: every element must be a BaseItem, or getView throws ClassCastException.
	 */
	private List items;
	private LayoutInflater inflater;
	private Context context;
	ItemClickListener callback;

	public ItemListAdapter(Context context, List items, ItemClickListener callback) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.callback = callback;
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setItems reorders or replaces the
		// list.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout and view ids are looked up by name through ResourceUtils, not through R
			// constants.
			convertView = inflater.inflate(ResourceUtils.getResId(context, "list_item_bycategory",
					"layout"), null);
		}
		BaseItem item = (BaseItem) items.get(position);
		((TextView) convertView.findViewById(ResourceUtils.getResId(context, "tv_title", "id")))
				.setText(item.getTitle());
		// Rebound on every call, because a recycled view would otherwise still report the item it
		// showed before.
		convertView.setOnClickListener(new ItemClickBinder(this, item));
		return convertView;
	}
}
