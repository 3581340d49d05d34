package com.rennevan.hangye.fragment;

import android.content.DialogInterface;

/**
 * Cancelling the login dialog cancels the token task and clears it.
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final OauthShareFragment fragment;

	LoginCancelListener(OauthShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (fragment.tokenTask != null) {
			fragment.tokenTask.cancel(true);
		}
		OauthShareFragment.clearTokenTask(fragment);
	}
}
