package com.rennevan.hangye.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Takes the provider's redirect to the redirect URI; any other address loads as usual.
 */
final class OauthWebViewClient extends WebViewClient {
	final OauthShareFragment fragment;

	OauthWebViewClient(OauthShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return OauthShareFragment.handleRedirectUrl(fragment, url) == 1;
	}
}
