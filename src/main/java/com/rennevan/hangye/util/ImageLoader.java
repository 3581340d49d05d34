/*
 * Loads network images for ImageViews on a shared pool of three threads, keeps decoded bitmaps in
 * a process-wide LRU cache keyed by address, and posts results to the main thread. display records
 * each view's latest address, shows a cached image at once only on the registered UI thread, and
 * otherwise shows the default and queues a download. show applies a bitmap only while the view
 * still waits for that address, so a reused list row ignores a late image for its old address.
 */
package com.rennevan.hangye.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.rennevan.hangye.image.ImageSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：在后台线程下载，缓存后在界面线程显示；图片未到或失败时显示默认图片
 */
public class ImageLoader {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	/**
	 * sizeOf is not overridden, so the limit counts entries: at most 40 bitmaps, whatever their
	 * size.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(40);

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 每个视图最后一次请求的地址，较早的请求到达时不再显示 */
	private final Map<ImageView, String> requests =
			Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Null until registerThread is called; until then cached images also go through the pool,
	 * which finds them in the cache and posts them.
	 */
	private Thread uiThread;
	private Bitmap defaultBitmap;
	private ScaleMode scaleMode = ScaleMode.ORIGINAL;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** 登记界面线程：在该线程上请求已缓存的图片时直接显示 */
	public void registerThread(Thread thread) {
		uiThread = thread;
	}

	public void setScaleMode(ScaleMode scaleMode) {
		this.scaleMode = scaleMode;
	}

	public void setDefaultBitmap(Bitmap bitmap) {
		defaultBitmap = bitmap;
	}

	public Bitmap defaultBitmap() {
		return defaultBitmap;
	}

	public void display(final String url, final ImageView view) {
		requests.put(view, url);
		Bitmap cached = CACHE.get(url);
		if (cached != null && Thread.currentThread() == uiThread) {
			view.setImageBitmap(cached);
			return;
		}
		show(view, url, defaultBitmap);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				// Checked again here because another request may have cached the same address
				// while this one waited in the queue.
				Bitmap bitmap = CACHE.get(url);
				if (bitmap == null) {
					bitmap = scale(new ImageSource(url).getBitmap());
					if (bitmap != null) {
						CACHE.put(url, bitmap);
					}
				}
				// A failed download falls back to the default bitmap; with no default, show leaves
				// the view as it was.
				final Bitmap loaded = bitmap != null ? bitmap : defaultBitmap;
				handler.post(new Runnable() {
					public void run() {
						show(view, url, loaded);
					}
				});
			}
		});
	}

	/** 视图仍在等这个地址时才显示；没有默认图片时保持视图原来的图片 */
	private void show(ImageView view, String url, Bitmap bitmap) {
		if (bitmap != null && url.equals(requests.get(view))) {
			view.setImageBitmap(bitmap);
		}
	}

	private Bitmap scale(Bitmap bitmap) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		if (bitmap == null || scaleMode != ScaleMode.CORRECT || bitmap.getWidth() <= width) {
			return bitmap;
		}
		// Keeps the aspect ratio: on a 1080 px wide screen, a 2160×1000 image becomes 1080×500.
		return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
	}
}
