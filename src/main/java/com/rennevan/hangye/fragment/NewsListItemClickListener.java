/*
 * Routes list taps to NewsListScrollListener.loadMore when the tapped view is tagged "tv_more_0";
 * taps on other rows are ignored here.
 */
package com.rennevan.hangye.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the footer ("tv_more_0") loads the next page.
 */
final class NewsListItemClickListener implements AdapterView.OnItemClickListener {
	final NewsZXIndexFragment fragment;

	NewsListItemClickListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Calling equals on the constant handles rows whose tag is null.
		if ("tv_more_0".equals(view.getTag())) {
			NewsListScrollListener.loadMore(fragment);
		}
	}
}
