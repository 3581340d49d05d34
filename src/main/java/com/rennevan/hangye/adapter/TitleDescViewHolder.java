/*
 * Caches a title-and-description row's child views for reuse, and keeps the adapter that created
 * it.
 */
package com.rennevan.hangye.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.rennevan.hangye.image.SmartImageView;

public final class TitleDescViewHolder {
	public TextView title;
	public TextView desc;
	public SmartImageView picture;
	public Button deleteButton;
	final TitleDescAdapter outer;
	
	public TitleDescViewHolder(final TitleDescAdapter outer){
		this.outer = outer;
	}
}
