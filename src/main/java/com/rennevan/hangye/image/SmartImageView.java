/*
 * An ImageView that shows an optional fallback resource at once and then asks one shared
 * ImageLoader to display the source's image.
 */
package com.rennevan.hangye.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rennevan.hangye.util.ImageLoader;

/**
 * 先显示备用图片，网络图片到达后再显示它的 ImageView
 */
public class SmartImageView extends ImageView {
	/**
	 * Static, so all instances share one loader and its pending requests; built with the
	 * application context, so it holds no activity.
	 */
	private static ImageLoader loader;

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(ImageSource source, Integer fallback) {
		if (loader == null) {
			loader = new ImageLoader(getContext().getApplicationContext());
		}
		if (fallback != null) {
			setImageResource(fallback);
		}
		loader.display(source.getUrl(), this);
	}
}
