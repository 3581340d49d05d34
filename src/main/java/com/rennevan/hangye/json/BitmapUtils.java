/*
 * Decodes a local image file, optionally reduced by a power-of-two sample size to near thumbnail
 * size.
 */
package com.rennevan.hangye.json;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 本地图片的读取
 */
public final class BitmapUtils {
	/** 缩略图的最大边长（像素） */
	private static final int THUMB_SIZE = 240;

	/** 解码本地图片文件，scaled 为 true 时缩小到缩略图大小；读不出时为 null */
	public static Bitmap loadBitmap(String path, boolean scaled) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (scaled) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// The sample doubles while halving again would still leave the long side at least 240.
			// For example, 1000×800: 1000/2=500 gives 2, 1000/4=250 gives 4, 1000/8=125 stops, so
			// sample 4 and about 250 px.
			while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
		}
		return BitmapFactory.decodeFile(path, options);
	}
}
