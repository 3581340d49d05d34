/*
 * Opens InfoDetailFragment for the tapped headline through the host's openFragment, which puts the
 * news index on the back stack.
 */
package com.rennevan.hangye.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennevan.hangye.entity.InfoDetail;

/**
 * A tap on a headline picture opens its detail, passed as "info" with flagid 1.
 */
final class HeaderItemClickListener implements AdapterView.OnItemClickListener {
	final NewsZXIndexFragment fragment;

	HeaderItemClickListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InfoDetailFragment detailFragment = new InfoDetailFragment();
		Bundle bundle = new Bundle();
		// The gallery repeats its items, so the position wraps with a modulo: with 4 headlines,
		// position 9 opens item 1.
		bundle.putSerializable("info",
				(InfoDetail) fragment.topNewsItems.get(position % fragment.topNewsItems.size()));
		bundle.putInt("flagid", 1);
		detailFragment.setArguments(bundle);
		fragment.getHostActivity().openFragment(detailFragment);
	}
}
