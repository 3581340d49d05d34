package com.rennevan.hangye.fragment;

import android.view.View;

/**
 * Clears the search field and loads the news again.
 */
final class SearchCloseClickListener implements View.OnClickListener {
	final NewsZXIndexFragment fragment;

	SearchCloseClickListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.setText("");
		fragment.pageInfo.setLoadType(0);
		fragment.loadData();
	}
}
