/*
 * Sets load type 1 and calls loadData when the pull-to-refresh list asks for a refresh.
 */
package com.rennevan.hangye.fragment;

import com.rennevan.hangye.view.PullRefreshListView;

/**
 * Pull to refresh: reloads the first page.
 */
final class NewsRefreshListener implements PullRefreshListView.OnRefreshListener {
	final NewsZXIndexFragment fragment;

	NewsRefreshListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Type 1 is not 3, so the request built next asks for page 1 and fetches the headlines
		// again.
		fragment.pageInfo.setLoadType(1);
		fragment.loadData();
	}
}
