/*
 * Offers a connectivity check and a blocking HTTP request. request sends a form-encoded UTF-8 POST
 * when a body is given, reads the whole reply, from the error stream for status 400 and above, and
 * decodes it as UTF-8. I/O failures are logged and turn into null.
 */
package com.rennevan.hangye.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络状态与请求
 */
public final class NetworkUtils {

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected.
		return info != null && info.isConnected();
	}

	/**
	 * 请求一个地址，postBody 不为 null 时以表单 POST 发送；返回应答内容（含出错应答），连接失败时为
	 * null。不可在界面线程调用。
	 */
	public static String request(String address, String postBody) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			// Ten seconds to connect and fifteen to read; a timeout throws an IOException, so the
			// caller gets null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(15000);
			if (postBody != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			// Error replies are returned as text so callers can read the server's message; an
			// error with no error stream yields "".
			InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream()
					: connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.i("XFMain", "NetworkUtils-request-e:" + e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				// Disconnecting in finally releases the connection on success and failure alike.
				connection.disconnect();
			}
		}
	}
}
