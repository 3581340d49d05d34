package com.rennevan.hangye.fragment;

import android.view.View;

/**
 * Opens the category list, which leaves its choice in the news screen's result data.
 */
final class CategoryButtonClickListener implements View.OnClickListener {
	final NewsZXIndexFragment fragment;

	CategoryButtonClickListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NewsCategoryFragment categoryFragment = new NewsCategoryFragment();
		categoryFragment.setTargetFragment(fragment, 1);
		fragment.getHostActivity().openFragment(categoryFragment);
	}
}
