/*
 * Opens the detail screen for an image entry in the left column: the view's InfoDetail tag and
 * flagid 1 go into a Bundle for a new InfoDetailFragment, which the adapter's activity opens.
 */
package com.rennevan.hangye.adapter;

import android.os.Bundle;
import android.view.View;

import com.rennevan.hangye.entity.InfoDetail;
import com.rennevan.hangye.fragment.InfoDetailFragment;

final class LeftImageClickListener implements View.OnClickListener {
	final InfoListAdapter adapter;

	LeftImageClickListener(InfoListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		InfoDetailFragment fragment = new InfoDetailFragment();

		Bundle bundle = new Bundle();

		bundle.putSerializable("info", (InfoDetail) view.getTag());
		bundle.putInt("flagid", 1);

		fragment.setArguments(bundle);
		adapter.activity.openFragment(fragment);
	}
}
