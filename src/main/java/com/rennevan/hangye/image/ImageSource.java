/*
 * Holds an image address and downloads it as a Bitmap on demand over HttpURLConnection.
 */
package com.rennevan.hangye.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片的来源地址
 */
public class ImageSource {
	private final String url;

	public ImageSource(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	/** 下载并解码图片，失败时为 null；不可在界面线程调用 */
	public Bitmap getBitmap() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			// An HTTP error status makes this throw an IOException, which leads to null.
			InputStream in = connection.getInputStream();
			try {
				// Data that is not a decodable image also gives null.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.i("XFMain", "ImageSource-e:" + e.getMessage());
			return null;
		}
	}
}
