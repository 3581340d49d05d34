/*
 * Keeps the headline caption and the point row in step with the header gallery. On each selection
 * it stores the wrapped index in the fragment's currentIndex and finds the title view and point
 * view in headerContainer by resource name. The caption shows that item's title, and the point
 * view is told the same index.
 */
package com.rennevan.hangye.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.util.ResourceUtils;
import com.rennevan.hangye.view.SelectedPointView;

/**
 * Shows the selected headline's title and marks its point.
 */
final class HeaderItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final NewsZXIndexFragment fragment;

	HeaderItemSelectedListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Avoids a modulo by zero on an empty list, and skips a detached fragment, whose null
		// activity would break the resource lookups below.
		if (fragment.topNewsItems.isEmpty() || fragment.getHostActivity() == null) {
			return;
		}
		// The gallery is endless, so its position wraps into the list.
		fragment.currentIndex = position % fragment.topNewsItems.size();
		((TextView) fragment.headerContainer.findViewById(ResourceUtils.getResId(
				fragment.getHostActivity(), "tv_title", "id"))).setText(
				((InfoDetail) fragment.topNewsItems.get(fragment.currentIndex)).getTitle());
		// Looked up on each selection instead of cached, so it always uses the header view that is
		// current.
		SelectedPointView pointView = (SelectedPointView) fragment.headerContainer.findViewById(
				ResourceUtils.getResId(fragment.getHostActivity(), "siv_point", "id"));
		pointView.setCurrent(fragment.currentIndex);
		pointView.update();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
