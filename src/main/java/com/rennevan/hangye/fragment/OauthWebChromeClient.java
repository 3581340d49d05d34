package com.rennevan.hangye.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the progress bar, hidden once the page is loaded.
 */
final class OauthWebChromeClient extends WebChromeClient {
	final OauthShareFragment fragment;

	OauthWebChromeClient(OauthShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		fragment.progressBar.setProgress(newProgress);
		fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}
}
