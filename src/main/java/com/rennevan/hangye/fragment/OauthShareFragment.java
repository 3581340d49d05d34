/*
 * Runs an OAuth authorization-code login for a share account inside a WebView. onCreate reads the
 * "flag" argument as shareType and fetches the matching ShareAccount from the user session, and
 * initView builds that provider's authorize URL from the client id and redirect URI and loads it.
 * When a URL starts with the redirect URI and holds "code=", handleRedirectUrl stores the parsed
 * parameters on the account and starts an AccessTokenTask against the token endpoint. tokenTask
 * holds that task until clearTokenTask drops it, and showLoginDialog reuses a single progress
 * dialog.
 */
package com.rennevan.hangye.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rennevan.hangye.BaseFragment;
import com.rennevan.hangye.entity.ShareAccount;
import com.rennevan.hangye.helper.NetworkUtils;
import com.rennevan.hangye.helper.UserSession;
import com.rennevan.hangye.util.ResourceUtils;

import java.util.Map;

/**
 * 登录Fragment
 */
public class OauthShareFragment extends BaseFragment {

	WebView webView;
	ProgressBar progressBar;
	InputMethodManager inputManager;

	UserSession userSession; // 用户会话类
	Toast toast;

	private String authUrl = null;

	ShareAccount shareConfig;

	/** 分享类型（1为腾讯微博，2为新浪微博） */
	int shareType;

	/** 处理授权回调地址，已处理返回1，否则返回0 */
	static int handleRedirectUrl(OauthShareFragment fragment, String url) {
		// 授权码不写入日志
		Log.i("XFMain", "urlsss->"
				+ (url.indexOf("code=") != -1 ? url.substring(0, url.indexOf("code=")) : url));
		// Only a URL under the redirect URI that carries "code=" counts as handled; anything else
		// returns 0 with no change.
		if (url.startsWith(fragment.shareConfig.getRedirectUri()) && url.indexOf("code=") != -1) {
			// Parameters are parsed from "code=" onward, and the code is then read under "code_"
			// plus the share type, for example "code_1".
			Map map = ResourceUtils.parseAuthParams(url.substring(url.indexOf("code=")), fragment.shareType);
			if (fragment.shareType == 1) {
				// Type 1 puts everything into the token URL query: client id, client secret, the
				// code and the redirect URI.
				String tokenUrl = "https://open.t.qq.com/cgi-bin/oauth2/access_token?client_id="
						+ fragment.shareConfig.getClientId()
						+ "&client_secret=" + fragment.shareConfig.getClientSecret()
						+ "&grant_type=authorization_code&code="
						+ map.get("code_" + fragment.shareType)
						+ "&redirect_uri=" + fragment.shareConfig.getRedirectUri();
				// The parameters are stored before the host and network checks, so they stay on
				// the account even when 0 is returned.
				fragment.shareConfig.setAuthParams(map);
				if (fragment.getHostActivity() == null) {
					return 0;
				}
				if (!NetworkUtils.isConnected(fragment.getHostActivity())) {
					fragment.toast = ResourceUtils.showToast(fragment.getHostActivity(), fragment.toast,
							fragment.getString(ResourceUtils.getResId(fragment.getHostActivity(), "error_1",
									"string")));
					return 0;
				}
				fragment.tokenTask = new AccessTokenTask(fragment);
				fragment.tokenTask.execute(tokenUrl);
			} else if (fragment.shareType == 2) {
				fragment.shareConfig.setAuthParams(map);
				if (fragment.getHostActivity() == null) {
					return 0;
				}
				if (!NetworkUtils.isConnected(fragment.getHostActivity())) {
					fragment.toast = ResourceUtils.showToast(fragment.getHostActivity(), fragment.toast,
							fragment.getString(ResourceUtils.getResId(fragment.getHostActivity(), "error_1",
									"string")));
					return 0;
				}
				fragment.tokenTask = new AccessTokenTask(fragment);
				// Type 2 gives the task only the endpoint; the parsed parameters are already on
				// shareConfig.
				fragment.tokenTask.execute("https://api.weibo.com/oauth2/access_token");
			}
			// 1 is returned for any matching URL, including one with a share type other than 1 or
			// 2, where no task starts.
			return 1;
		}
		return 0;
	}

	static void showLoginDialog(OauthShareFragment fragment) {
		// The dialog is built once and reused; touching outside does not dismiss it, and a cancel
		// goes to LoginCancelListener.
		if (fragment.loginDialog == null) {
			fragment.loginDialog = new ProgressDialog(fragment.getHostActivity());
			fragment.loginDialog.setMessage("正在验证登录...");
			fragment.loginDialog.setCanceledOnTouchOutside(false);
			fragment.loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			fragment.loginDialog.setOnCancelListener(new LoginCancelListener(fragment));
		}
		fragment.loginDialog.show();
	}

	static void clearTokenTask(OauthShareFragment fragment) {
		fragment.tokenTask = null;
	}

	@Override
	public final void initView(ViewGroup parent) {
		super.initView(parent);

		Button leftButton = (Button) parent.findViewById(ResourceUtils.getResId(
				getHostActivity(), "btn_left", "id"));
		leftButton.setOnClickListener(backClickListener);
		TextView title = (TextView) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"tv_title", "id"));
		title.setText("登录" + shareConfig.getName());
		parent.findViewById(
				ResourceUtils.getResId(getHostActivity(), "btn_right", "id")).setVisibility(
				View.GONE);

		webView = (WebView) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"wv_content", "id"));
		progressBar = (ProgressBar) parent.findViewById(ResourceUtils.getResId(getHostActivity(),
				"pb_progress", "id"));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);

		webView.requestFocus();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebViewClient(new OauthWebViewClient(this));

		webView.setWebChromeClient(new OauthWebChromeClient(this));

		// authUrl stays null for a share type other than 1 or 2, and then no page is loaded.
		if (shareType == 1) {
			authUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?response_type=code&client_id="
					+ shareConfig.getClientId()
					+ "&redirect_uri="
					+ shareConfig.getRedirectUri();
		} else if (shareType == 2) {
			authUrl = "https://api.weibo.com/oauth2/authorize?response_type=code&display=mobile&client_id="
					+ shareConfig.getClientId()
					+ "&redirect_uri="
					+ shareConfig.getRedirectUri();
		}
		if (authUrl != null) {
			webView.loadUrl(authUrl);
		}
	}

	private View.OnClickListener backClickListener = new OauthBackClickListener(this);
	ProgressDialog loginDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isFirstLoad()) {
			setupContentView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayoutId(ResourceUtils
				.getResId(getHostActivity(), "detail_web_common",
						"layout"));

		inputManager = (InputMethodManager) getHostActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);

		// getArguments must be non-null; a missing "flag" reads as 0, which matches neither share
		// type.
		Bundle args = getArguments();
		userSession = getHostActivity().getAppData().getUserSession();
		shareType = args.getInt("flag");
		shareConfig = userSession.getShareAccount(shareType, userSession);

	}

	AccessTokenTask tokenTask;
}
