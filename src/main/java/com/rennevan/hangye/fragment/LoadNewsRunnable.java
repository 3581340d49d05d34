/*
 * Builds the list, headline and app-info addresses on the UI thread from the fragment's state,
 * then, when run on a worker thread, requests them in that order and posts each result to the
 * fragment's NewsIndexHandler. The list message is always sent, even when the request fails and
 * the body is null. Headlines and the logo are posted only when parsing gives a value, so the
 * handler sees MSG_LIST once per run and the other two at most once.
 */
package com.rennevan.hangye.fragment;

import android.graphics.Bitmap;
import android.os.Handler;

import com.rennevan.hangye.AppData;
import com.rennevan.hangye.entity.PageInfo;
import com.rennevan.hangye.entity.ResponseInfo;
import com.rennevan.hangye.helper.NetworkUtils;
import com.rennevan.hangye.image.ImageSource;
import com.rennevan.hangye.json.JsonUtil;
import com.rennevan.hangye.util.ResourceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches a news page off the UI thread and hands it to the fragment's handler; on every load but
 * load-more also the headlines, and once the app's logo.
 */
final class LoadNewsRunnable implements Runnable {
	private final Handler handler;
	private final AppData appData;
	private final String listUrl;
	private final String headerUrl;
	private final String appInfoUrl;

	/** Built on the UI thread, so the request is fixed from the fragment's state here. */
	LoadNewsRunnable(NewsZXIndexFragment fragment) {
		handler = fragment.handler;
		appData = fragment.getHostActivity().getAppData();
		String server = fragment.getString(ResourceUtils.getResId(fragment.getHostActivity(),
				"server_url", "string"));
		PageInfo pageInfo = fragment.pageInfo;
		// Only load-more (type 3) asks for the next page; every other load type restarts at page
		// 1. For example, currentPage 2 with type 3 requests page 3.
		int page = pageInfo.getLoadType() == 3 ? pageInfo.getCurrentPage() + 1 : 1;
		// The search words count only for category 0; any other category sends an empty keyword.
		String keyword = fragment.categoryId == 0 ? fragment.searchInput.getText().toString().trim() : "";
		try {
			// Java always supports UTF-8, so the catch below is not expected to run; encoding
			// turns spaces and non-ASCII words into a safe query value.
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		// For example, category 5, page 1 and last id 120 give server +
		// "news/list?category_id=5&page=1&pagesize=" + PAGE_SIZE + "&last_id=120&keyword=".
		listUrl = server + "news/list?category_id=" + fragment.categoryId + "&page=" + page
				+ "&pagesize=" + PageInfo.PAGE_SIZE + "&last_id=" + pageInfo.getLastId()
				+ "&keyword=" + keyword;
		// Load-more keeps the headlines already shown, so no header address is built for type 3.
		headerUrl = pageInfo.getLoadType() == 3 ? null
				: server + "news/header?category_id=" + fragment.categoryId;
		// The logo is fetched only while AppData still lacks one, so after one success later runs
		// skip it.
		appInfoUrl = appData.getLogo() == null ? server + "app/info" : null;
	}

	@Override
	public void run() {
		handler.obtainMessage(NewsIndexHandler.MSG_LIST,
				new ResponseInfo(NetworkUtils.request(listUrl, null))).sendToTarget();
		if (headerUrl != null) {
			Object[] parsed = JsonUtil.parseNewsHeaderByList(NetworkUtils.request(headerUrl, null));
			if (parsed != null && parsed[1] != null) {
				handler.obtainMessage(NewsIndexHandler.MSG_HEADER, parsed[1]).sendToTarget();
			}
		}
		if (appInfoUrl != null) {
			Object[] parsed = JsonUtil.parseAppInfo(NetworkUtils.request(appInfoUrl, null));
			if (parsed != null && parsed[1] != null) {
				// The image download also runs on this worker thread; the logo is stored before
				// MSG_ICON is sent, so the handler finds it in AppData.
				Bitmap logo = new ImageSource((String) parsed[1]).getBitmap();
				if (logo != null) {
					appData.setLogo(logo);
					handler.sendEmptyMessage(NewsIndexHandler.MSG_ICON);
				}
			}
		}
	}
}
