/*
 * Looks up resources by name, reformats date strings, parses query strings into maps whose keys
 * carry a share-type suffix, and shows messages through a reusable Toast.
 */
package com.rennevan.hangye.util;

import android.content.Context;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 资源与文本的工具方法
 */
public final class ResourceUtils {

	/** 按名称与类型（layout、id、string 等）查找应用的资源编号，找不到时为 0 */
	public static int getResId(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing matches, which UserSession.setting relies on.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** 把 inPattern 格式的时间转为 outPattern 格式；无法解析时原样返回 */
	public static String formatDate(String date, String inPattern, String outPattern) {
		if (date == null) {
			return "";
		}
		try {
			// A fixed locale keeps pattern text such as month names the same whatever the device
			// language.
			return new SimpleDateFormat(outPattern, Locale.CHINA).format(
					new SimpleDateFormat(inPattern, Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * 解析 a=1&b=2 形式的参数，键名后接分享类型，如 code 在类型 1 下为 "code_1"
	 */
	public static Map parseAuthParams(String query, int shareType) {
		Map<String, String> map = new HashMap<String, String>();
		// For example, "code=ab%20c&state=1" with type 2 gives code_2 → "ab c" and state_2 → "1".
		// Pairs without '=' or with an empty name are skipped, and a repeated name keeps the last
		// value.
		for (String pair : query.split("&")) {
			int index = pair.indexOf('=');
			if (index > 0) {
				try {
					map.put(pair.substring(0, index) + "_" + shareType,
							URLDecoder.decode(pair.substring(index + 1), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return map;
	}

	/** 显示提示；已有的 Toast 只换文本，避免提示堆叠 */
	public static Toast showToast(Context context, Toast toast, String text) {
		// The caller must keep the returned Toast and pass it next time; passing null each time
		// creates a new one.
		if (toast == null) {
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else {
			toast.setText(text);
		}
		toast.show();
		return toast;
	}
}
