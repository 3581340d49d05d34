/*
 * Feeds InfoDetail images to a Gallery as full-width ImageViews of a fixed height. getCount
 * reports Integer.MAX_VALUE and getView wraps the position with a modulo, so the gallery scrolls
 * on endlessly over the list. Items with an image URL are drawn through the shared ImageLoader;
 * the rest get the loader's default bitmap.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rennevan.hangye.util.ImageLoader;
import com.rennevan.hangye.entity.InfoDetail;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {
	private Context context;

	private ImageLoader loader;

	private int itemHeight;

	private List items;

	public GalleryAdapter(Context context, List items, ImageLoader loader,
			int itemHeight) {
		this.context = context;
		this.items = items;
		this.loader = loader;
		this.itemHeight = itemHeight;
		// Registers the constructing thread with the loader; UploadPicAdapter does the same.
		loader.registerThread(Thread.currentThread());
	}

	public final void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final int getCount() {
		// A huge count, together with the modulo in getView, lets the gallery repeat the list
		// instead of stopping at its end.
		return Integer.MAX_VALUE;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Gallery.LayoutParams because the parent is a Gallery; the height is the itemHeight
			// given to the constructor.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView = imageView;
		} else {
			imageView = (ImageView) convertView;
		}

		// With 3 items, position 7 gives 7 % 3 = 1, the second item; an empty list makes the
		// modulo throw ArithmeticException, so items must be non-empty.
		InfoDetail item = (InfoDetail) items.get(position % items.size());
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			loader.display(item.getImageUrl(), imageView);
		} else {
			imageView.setImageBitmap(loader.defaultBitmap());
		}

		return convertView;
	}
}
