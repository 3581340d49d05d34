package com.rennevan.hangye.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search field hides the keyboard and loads the news matching the words.
 */
final class SearchKeyListener implements View.OnKeyListener {
	final NewsZXIndexFragment fragment;

	SearchKeyListener(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			fragment.inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			fragment.pageInfo.setLoadType(0);
			fragment.loadData();
		}
		return true;
	}
}
