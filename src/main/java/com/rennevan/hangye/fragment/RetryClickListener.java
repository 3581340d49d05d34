package com.rennevan.hangye.fragment;

import android.view.View;

/**
 * A tap on the retry view loads again (type 4).
 */
final class RetryClickListener implements View.OnClickListener {
	final NewsZXIndexFragment fragment;

	RetryClickListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageInfo.setLoadType(4);
		fragment.loadData();
	}
}
