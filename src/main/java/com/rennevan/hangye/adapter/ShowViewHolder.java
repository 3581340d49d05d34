package com.rennevan.hangye.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a ShowAdapter row's views, stored as its tag.
 */
public final class ShowViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView date;
	public TextView location;
	final ShowAdapter outer;

	public ShowViewHolder(final ShowAdapter outer) {
		this.outer = outer;
	}
}
