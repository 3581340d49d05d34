package com.rennevan.hangye.fragment;

import android.widget.AbsListView;

/**
 * Loads the next page when the list comes to rest at its end.
 */
final class NewsListScrollListener implements AbsListView.OnScrollListener {
	final NewsZXIndexFragment fragment;

	NewsListScrollListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	/** Loads the next page (type 3) while pages remain and no load is running. */
	static void loadMore(NewsZXIndexFragment fragment) {
		if (!fragment.pageInfo.isLoading()
				&& fragment.pageInfo.getCurrentPage() < fragment.pageInfo.getPageCount()) {
			fragment.pageInfo.setLoadType(3);
			fragment.loadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			loadMore(fragment);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
