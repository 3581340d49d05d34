package com.rennevan.hangye.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.util.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages of pictures shown in PhotoView; a tap on a photo calls the callback.
 */
public final class PicDetailAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader loader;
	private List items;
	ActionCallback callback;

	public PicDetailAdapter(Context context, List items, ImageLoader loader, ActionCallback callback) {
		this.context = context;
		this.items = items;
		this.loader = loader;
		this.callback = callback;
		loader.registerThread(Thread.currentThread());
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
		// A new view each time: PhotoView drops its tap listener when it leaves the window.
		PhotoView photoView = new PhotoView(context);
		photoView.setOnPhotoTapListener(new PhotoTapListener(this));
		InfoDetail item = (InfoDetail) items.get(position);
		if (!TextUtils.isEmpty(item.getImageUrl())) {
			loader.display(item.getImageUrl(), photoView);
		} else {
			photoView.setImageBitmap(loader.defaultBitmap());
		}
		return photoView;
	}
}
