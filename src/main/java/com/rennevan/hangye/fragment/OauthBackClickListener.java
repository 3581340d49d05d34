package com.rennevan.hangye.fragment;

import android.view.View;

import com.rennevan.hangye.BaseFragment;

/**
 * The back button of a screen: returns to the screen below it.
 */
final class OauthBackClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	OauthBackClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getHostActivity().onBackPressed();
	}
}
