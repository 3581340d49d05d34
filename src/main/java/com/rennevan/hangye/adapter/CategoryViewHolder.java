package com.rennevan.hangye.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a CategoryAdapter row's views, stored as its tag.
 */
public final class CategoryViewHolder {
	public TextView title;
	public FrameLayout iconLayout;
	public TextView iconNum;
	final CategoryAdapter outer;

	public CategoryViewHolder(final CategoryAdapter outer) {
		this.outer = outer;
	}
}
