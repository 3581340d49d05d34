/*
 * Caches a supply row's child views so that SupplyAdapter looks them up only when the row is first
 * inflated.
 */
package com.rennevan.hangye.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.rennevan.hangye.image.SmartImageView;

public final class SupplyViewHolder {
	public TextView desc;
	public TextView price;
	public SmartImageView picture;
	public TextView iconView;
	public TextView title;
	public Button deleteButton;
	public Button callButton;
}
