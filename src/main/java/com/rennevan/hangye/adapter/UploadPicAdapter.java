/*
 * Shows upload thumbnails as square ImageViews in a grid, with the side length worked out once in
 * the constructor from the available width and dimension resources. For each InfoDetail, the image
 * flag and image type pick what is drawn: a placeholder drawable, a bitmap loaded through
 * BitmapUtils, or an image fetched through the shared ImageLoader.
 */
package com.rennevan.hangye.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennevan.hangye.util.ImageLoader;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.json.BitmapUtils;

import java.util.List;

public final class UploadPicAdapter extends BaseAdapter {
	private Context context;

	private ImageLoader loader;

	private int imageSize;

	private List items;

	public UploadPicAdapter(Context context, List items, ImageLoader loader, int width) {
		this.context = context;
		// The column count comes from the upload_pic_num string resource and must parse as a
		// positive integer; a non-numeric value throws NumberFormatException.
		int numColumns = Integer.valueOf(context.getResources().getString(
				ResourceUtils.getResId(context, "upload_pic_num", "string")));
		// The cast applies to the dimension before multiplying, and there are numColumns - 1 gaps
		// between columns.
		int space = (int) context.getResources().getDimension(
				ResourceUtils.getResId(context, "upload_pic_space", "dimen"))
				* (numColumns - 1);
		int margin = (int) context.getResources().getDimension(
				ResourceUtils.getResId(context, "form_lf_margin", "dimen"));
		// With width 720, 4 columns, a 10 px gap and a 15 px side margin: space = 10 * 3 = 30, and
		// (720 - 30 - 30) / 4 = 165 px per side.
		this.imageSize = (int) ((float) (width - space - margin * 2) / numColumns);
		this.items = items;
		this.loader = loader;
		loader.registerThread(Thread.currentThread());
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
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Width and height are both imageSize, so every cell is square.
			imageView.setLayoutParams(new AbsListView.LayoutParams(imageSize, imageSize));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			imageView = (ImageView) convertView;
		}

		InfoDetail info = (InfoDetail) items.get(position);
		// A zero flag draws the add_sellinfo_bg drawable. Otherwise the image type must be
		// non-null: "0" loads from imageUrl through BitmapUtils, "1" goes through the loader, and
		// any other type sets no bitmap, so a recycled view keeps its earlier image.
		if (info.getImageFlag() != 0) {
			if (info.getImageType().equals("0")) {
				imageView.setImageBitmap(BitmapUtils.loadBitmap(info.getImageUrl(), true));
			} else if (info.getImageType().equals("1")) {
				if (!TextUtils.isEmpty(info.getImageUrl())) {
					loader.display(info.getImageUrl(), imageView);
				} else {
					imageView.setImageBitmap(loader.defaultBitmap());
				}
			}
		} else {
			imageView.setImageBitmap(BitmapFactory.decodeResource(context
					.getResources(), ResourceUtils.getResId(context,
					"add_sellinfo_bg", "drawable")));
		}
		// The returned view is convertView itself when one was passed in.
		return imageView;
	}
}
