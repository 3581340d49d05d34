/*
 * Binds Category names into list rows inflated from list_item_bycategory, and shows a number badge
 * on rows that have an entry in iconCounts. Rows reuse convertView, with a CategoryViewHolder kept
 * as the view tag so the three child views are looked up only once. setIconCount only ever writes
 * the badge for position 2, and setItems replaces the list and drops every badge.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.Category;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private List items;

	private Context context;
	/**
	 * Keys are row positions written as decimal strings (row 2 is "2") and values are badge
	 * counts; getView looks up "" + position to decide whether a row shows a badge.
	 */
	private Map iconCounts;

	public CategoryAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		iconCounts = new HashMap();
	}

	public final void setIconCount(int count) {
		// The key is always "2", so the count lands on the third row: setIconCount(5) makes row 2
		// show "5", and a later call overwrites it.
		iconCounts.put("" + 2, count);
		Log.i("XFMain", "icons2:" + iconCounts.get("" + 2) + "," + count);
		notifyDataSetChanged();
	}

	public final void setItems(List items) {
		this.items = items;
		// Clearing here keeps badges set for the old list from showing on rows of the new one.
		iconCounts.clear();
		notifyDataSetChanged();
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder = null;
		// Only new rows are inflated and have their child views resolved by name through
		// ResourceUtils.getResId; recycled rows take the holder back from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtils.getResId(context,
					"list_item_bycategory", "layout"), null);
			holder = new CategoryViewHolder(this);
			holder.title = ((TextView) convertView.findViewById(ResourceUtils
					.getResId(context, "tv_title", "id")));
			holder.iconLayout = ((FrameLayout) convertView
					.findViewById(ResourceUtils.getResId(context, "fl_icon",
							"id")));
			holder.iconNum = ((TextView) convertView
					.findViewById(ResourceUtils.getResId(context,
							"tv_icon_num", "id")));
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		Category category = (Category) items.get(position);

		holder.title.setText(category.getName());

		// Both branches set visibility because a recycled row may still carry the badge state of
		// the position it showed before.
		if (iconCounts.containsKey("" + position)) {
			holder.iconLayout.setVisibility(View.VISIBLE);
			holder.iconNum.setVisibility(View.VISIBLE);
			Log.i("XFMain", "icons:" + iconCounts.get("" + position));
			// The count is turned into text first, since TextView.setText(int) would treat an int
			// as a string resource id.
			holder.iconNum.setText("" + iconCounts.get("" + position));
		} else {
			holder.iconLayout.setVisibility(View.GONE);
			holder.iconNum.setVisibility(View.GONE);
		}

		return convertView;
	}
}
