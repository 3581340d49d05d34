/*
 * Maps string keys to pull-refresh lists by weak reference, so loaders can end a refresh by key
 * without holding the view. Registering a key again replaces the earlier list; finishRefresh does
 * nothing for an unknown key or a collected list.
 */
package com.rennevan.hangye.util;

import com.rennevan.hangye.view.PullRefreshListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 下拉刷新列表按键登记，加载结束时按键结束刷新
 */
public final class RefreshHelper {
	private static final Map<String, WeakReference<PullRefreshListView>> LISTS =
			new HashMap<String, WeakReference<PullRefreshListView>>();

	public static void register(String key, PullRefreshListView list) {
		LISTS.put(key, new WeakReference<PullRefreshListView>(list));
	}

	public static void finishRefresh(String key) {
		WeakReference<PullRefreshListView> ref = LISTS.get(key);
		if (ref != null && ref.get() != null) {
			// get() is called again here; the null check above only holds if the list is not
			// collected between the two calls.
			ref.get().onRefreshComplete();
		}
	}
}
