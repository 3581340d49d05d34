/*
 * Runs on the main looper and applies LoadNewsRunnable's three kinds of message to
 * NewsZXIndexFragment's views and state. MSG_LIST passes the response to the fragment's
 * handleResponse and shows the list or the retry view by the state it returns, then ends the
 * loading indicator, the loading flag and the pull refresh. MSG_HEADER adds or removes the
 * headline header, and MSG_ICON applies the logo stored in AppData.
 */
package com.rennevan.hangye.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.rennevan.hangye.entity.GroupedNewsItem;
import com.rennevan.hangye.entity.PageInfo;
import com.rennevan.hangye.entity.ResponseInfo;
import com.rennevan.hangye.util.RefreshHelper;
import com.rennevan.hangye.util.UiUtils;

import java.util.List;

/**
 * Takes LoadNewsRunnable's results on the UI thread: the list page, the headlines and the app logo.
 */
final class NewsIndexHandler extends Handler {
	static final int MSG_LIST = 1;
	static final int MSG_HEADER = 2;
	static final int MSG_ICON = 3;

	final NewsZXIndexFragment fragment;

	NewsIndexHandler(NewsZXIndexFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the fragment has left its activity are dropped, so no
		// detached views are touched.
		if (fragment.getHostActivity() == null) {
			return;
		}
		if (msg.what == MSG_LIST) {
			PageInfo pageInfo = fragment.pageInfo;
			int state = NewsZXIndexFragment.handleResponse(fragment, (ResponseInfo) msg.obj,
					pageInfo.getLoadType());
			// State 1 shows the list; any other state is handed to showRetry to pick what the
			// retry view shows.
			if (state == 1) {
				fragment.refreshList.setVisibility(View.VISIBLE);
				fragment.retryLayout.setVisibility(View.GONE);
				// The newest item of a first page is kept, and sent as the last id next time.
				if (pageInfo.getLoadType() != 3) {
					fragment.dataStore.saveLatest(1, fragment.categoryId,
							((GroupedNewsItem) fragment.cachedItems.get(0)).getLeftId());
				}
			} else {
				NewsZXIndexFragment.showRetry(fragment, state);
			}
			// These steps run on success and failure alike, so the spinner and the pull header
			// never stay up after a reply.
			fragment.loadingIcon.clearAnimation();
			fragment.loadingLayout.setVisibility(View.GONE);
			// Clearing the flag lets loadMore start the next page again.
			pageInfo.setLoading(false);
			RefreshHelper.finishRefresh(pageInfo.getKey());
		} else if (msg.what == MSG_HEADER) {
			fragment.topNewsItems = (List) msg.obj;
			if (fragment.topNewsItems.isEmpty()) {
				fragment.listView.removeHeaderView(fragment.headerContainer);
			} else {
				// The header is added only if absent, so repeated refreshes do not stack copies of
				// it.
				if (fragment.listView.getHeaderViewsCount() == 0) {
					fragment.listView.addHeaderView(fragment.headerContainer);
				}
				NewsZXIndexFragment.bindHeader(fragment);
			}
		} else if (msg.what == MSG_ICON) {
			UiUtils.applyIcon(fragment.iconView, fragment.getHostActivity().getAppData());
		}
	}
}
