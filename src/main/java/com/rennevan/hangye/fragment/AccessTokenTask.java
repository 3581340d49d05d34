package com.rennevan.hangye.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.rennevan.hangye.entity.ShareAccount;
import com.rennevan.hangye.helper.NetworkUtils;
import com.rennevan.hangye.json.JsonUtil;
import com.rennevan.hangye.util.ResourceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Asks the provider for the access token with the authorization code, while the login dialog
 * shows. Type 1 sends a GET to the address it is given and reads a form-encoded answer; type 2
 * POSTs the token parameters and reads JSON. A token is kept on the account and saved, and the
 * screen goes back; an error answer shows a toast and keeps the screen.
 */
final class AccessTokenTask extends AsyncTask<String, Void, String> {
	final OauthShareFragment fragment;
	private final ShareAccount account;
	private final int shareType;

	AccessTokenTask(OauthShareFragment fragment) {
		this.fragment = fragment;
		this.account = fragment.shareConfig;
		this.shareType = fragment.shareType;
	}

	@Override
	protected void onPreExecute() {
		OauthShareFragment.showLoginDialog(fragment);
	}

	@Override
	protected String doInBackground(String... urls) {
		if (shareType != 2) {
			return NetworkUtils.request(urls[0], null);
		}
		String code = (String) account.getAuthParams().get("code_" + shareType);
		try {
			return NetworkUtils.request(urls[0], "client_id=" + URLEncoder.encode(account.getClientId(), "UTF-8")
					+ "&client_secret=" + URLEncoder.encode(account.getClientSecret(), "UTF-8")
					+ "&grant_type=authorization_code&code=" + URLEncoder.encode(code, "UTF-8")
					+ "&redirect_uri=" + URLEncoder.encode(account.getRedirectUri(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		String token;
		String expiresIn;
		if (shareType == 2) {
			token = JsonUtil.parseKey(result, "access_token");
			expiresIn = JsonUtil.parseKey(result, "expires_in");
		} else {
			Map map = ResourceUtils.parseAuthParams(result == null ? "" : result, shareType);
			token = (String) map.get("access_token_" + shareType);
			expiresIn = (String) map.get("expires_in_" + shareType);
		}
		fragment.loginDialog.dismiss();
		OauthShareFragment.clearTokenTask(fragment);
		if (fragment.getHostActivity() == null) {
			return;
		}
		if (TextUtils.isEmpty(token)) {
			fragment.toast = ResourceUtils.showToast(fragment.getHostActivity(), fragment.toast, "登录失败");
			return;
		}
		account.setAccessToken(token);
		account.setExpiresTime(System.currentTimeMillis()
				+ (expiresIn != null && expiresIn.matches("\\d+") ? Long.parseLong(expiresIn) * 1000 : 0));
		fragment.userSession.saveShareAccount(account);
		fragment.getHostActivity().onBackPressed();
	}
}
