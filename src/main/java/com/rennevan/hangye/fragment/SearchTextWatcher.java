/*
 * Toggles the fragment's search close icon from the search field's length after each edit; the
 * other two callbacks do nothing.
 */
package com.rennevan.hangye.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the close icon while the search field holds text.
 */
final class SearchTextWatcher implements TextWatcher {
	final NewsZXIndexFragment fragment;

	SearchTextWatcher(NewsZXIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character, even a single space, shows the icon; an empty field hides it.
		fragment.searchClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
