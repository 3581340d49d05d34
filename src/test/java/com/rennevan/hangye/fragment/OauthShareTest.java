/*
 * Drives OauthShareFragment inside a TabBaseActivity built by Robolectric, with the news and
 * sign-in servers from Stubs running in the same JVM. Each test opens the fragment with a flag
 * that becomes its share type. It then does the web view's part itself: it fetches the authorize
 * address with redirects off and hands the 302 Location to the fragment's WebViewClient. The test
 * waits on the main looper until tokenTask is null again, which both AccessTokenTask.onPostExecute
 * and LoginCancelListener do. Last it checks the saved account, the latest toast and which
 * fragment is on top.
 */
package com.rennevan.hangye.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hangye.mianyangnongyewang3.R;
import com.rennevan.hangye.Stubs;
import com.rennevan.hangye.TabBaseActivity;
import com.rennevan.hangye.entity.ShareAccount;
import com.rennevan.hangye.util.ResourceUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The share login against the sign-in stand-in, opened through TabBaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class OauthShareTest {
	private static final String REDIRECT = "https://localhost/oauth/callback";
	TabBaseActivity activity;

	/**
	 * Both servers are started before the activity so its first news load has somewhere to go. The
	 * main looper is idled after openFragment so the fragment's views and web view exist before a
	 * test reads them.
	 */
	private OauthShareFragment open(int flag) throws Exception {
		Stubs.startNews();
		Stubs.startOauth();
		activity = Robolectric.buildActivity(TabBaseActivity.class).setup().get();
		OauthShareFragment fragment = new OauthShareFragment();
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		fragment.setArguments(args);
		activity.openFragment(fragment);
		ShadowLooper.idleMainLooper();
		return fragment;
	}

	/**
	 * Idles first so a pending back press has run; the fragment in android.R.id.content is then
	 * the one on top.
	 */
	private Object shown() {
		ShadowLooper.idleMainLooper();
		return activity.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/** The web view's part, done by the host: follow the authorize page to its redirect. */
	private static String authorize(OauthShareFragment fragment) throws Exception {
		// With redirects turned off the 302 itself is read, and its Location is the redirect
		// address carrying the code.
		HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(fragment.webView).getLastLoadedUrl()).openConnection();
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		return connection.getHeaderField("Location");
	}

	private static WebViewClient client(OauthShareFragment fragment) {
		return shadowOf(fragment.webView).getWebViewClient();
	}

	/**
	 * Reads the account back through the user session, so a pass shows saveShareAccount ran, not
	 * only that the in-memory ShareAccount changed.
	 */
	private ShareAccount saved(int type) {
		return activity.getAppData().getUserSession().getShareAccount(type, activity.getAppData().getUserSession());
	}

	@Test
	public void theScreenLoadsTheAuthorizePageAndShowsItsProgress() throws Exception {
		OauthShareFragment fragment = open(1);
		assertEquals("登录腾讯微博", ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.btn_right).getVisibility());
		assertEquals("https://open.t.qq.com/cgi-bin/oauth2/authorize?response_type=code&client_id=801500001&redirect_uri="
				+ REDIRECT, shadowOf(fragment.webView).getLastLoadedUrl());

		// The chrome client is called directly: below 100 the bar shows the value, and at 100 it
		// is hidden.
		shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 40);
		assertEquals(40, fragment.progressBar.getProgress());
		assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
		shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 100);
		assertEquals(View.GONE, fragment.progressBar.getVisibility());

		// The left button goes back, which leaves the news index fragment on top.
		fragment.getView().findViewById(R.id.btn_left).performClick();
		assertTrue(shown() instanceof NewsZXIndexFragment);
	}

	@Test
	public void theRedirectsCodeGetsAFormEncodedTokenOfType1() throws Exception {
		OauthShareFragment fragment = open(1);
		String redirect = authorize(fragment);
		assertTrue(redirect.startsWith(REDIRECT + "?code="));
		// True means the fragment took the redirect, stored the code under code_1 and started
		// AccessTokenTask, whose onPreExecute shows the login dialog.
		assertTrue(client(fragment).shouldOverrideUrlLoading(fragment.webView, redirect));
		assertEquals(redirect.substring(redirect.indexOf("code=") + 5), fragment.shareConfig.getAuthParams().get("code_1"));
		assertNotNull(fragment.tokenTask);
		assertTrue(fragment.loginDialog.isShowing());

		// onPostExecute dismisses the dialog and then clears tokenTask, so null here means the
		// answer has been handled.
		Stubs.waitFor(() -> fragment.tokenTask == null);
		assertFalse(fragment.loginDialog.isShowing());
		assertEquals(32, saved(1).getAccessToken().length());
		// expires_in is in seconds and is multiplied by 1000. Being more than 600000000 ms past
		// now needs an expires_in above 600000 seconds.
		assertTrue(saved(1).getExpiresTime() > System.currentTimeMillis() + 600000000L);
		assertTrue(shown() instanceof NewsZXIndexFragment);
	}

	@Test
	public void type2PostsForAJsonTokenThatIsKept() throws Exception {
		OauthShareFragment fragment = open(2);
		assertEquals("登录新浪微博", ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString());
		// Type 2 POSTs the code with client id, secret and redirect URI, and reads access_token
		// from a JSON answer.
		assertTrue(client(fragment).shouldOverrideUrlLoading(fragment.webView, authorize(fragment)));
		Stubs.waitFor(() -> fragment.tokenTask == null);
		assertEquals(fragment.shareConfig.getAccessToken(), saved(2).getAccessToken());
		assertEquals(32, saved(2).getAccessToken().length());
		// Accounts are kept per type, so a type 2 login leaves the type 1 account without a token.
		assertNull(saved(1).getAccessToken());
		assertTrue(shown() instanceof NewsZXIndexFragment);
	}

	@Test
	public void aRefusedCodeShowsAToastAndKeepsTheScreen() throws Exception {
		OauthShareFragment fragment = open(2);
		// For an unknown code the answer has no access_token, so parseKey yields an empty string;
		// the task shows the toast and returns without pressing back.
		assertTrue(client(fragment).shouldOverrideUrlLoading(fragment.webView, REDIRECT + "?code=never-issued"));
		Stubs.waitFor(() -> fragment.tokenTask == null);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertNull(saved(2).getAccessToken());
		assertTrue(shown() == fragment);
	}

	@Test
	public void offlineTheRedirectShowsError1AndStartsNoTask() throws Exception {
		OauthShareFragment fragment = open(1);
		// With no active network, handleRedirectUrl returns 0, so the web view would load the
		// address itself, and no task starts.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, OauthShareFragment.handleRedirectUrl(fragment, REDIRECT + "?code=abc"));
		assertNull(fragment.tokenTask);
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingTheDialogCancelsTheTaskAndALaterRedirectStartsAnother() throws Exception {
		OauthShareFragment fragment = open(1);
		// the first task is held back, so that it cannot finish before the cancel
		ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
		client(fragment).shouldOverrideUrlLoading(fragment.webView, authorize(fragment));
		AccessTokenTask task = fragment.tokenTask;
		// cancel() fires LoginCancelListener, which cancels the task and clears tokenTask.
		fragment.loginDialog.cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(task.isCancelled());
		assertNull(fragment.tokenTask);

		// reset puts the normal executor back so the second task runs to its end.
		ShadowPausedAsyncTask.reset();
		client(fragment).shouldOverrideUrlLoading(fragment.webView, authorize(fragment));
		assertNotSame(task, fragment.tokenTask);
		Stubs.waitFor(() -> fragment.tokenTask == null);
		assertNotNull(saved(1).getAccessToken());
	}

	@Test
	public void authParamsAreKeyedByTypeAndOtherAddressesLoadAsUsual() throws Exception {
		// parseAuthParams URL-decodes each value and adds the type to each key: code=ab%2Fc gives
		// code_2=ab/c, and the + in x+y becomes a space.
		Map params = ResourceUtils.parseAuthParams("code=ab%2Fc&state=x+y", 2);
		assertEquals("ab/c", params.get("code_2"));
		assertEquals("x y", params.get("state_2"));
		assertNull(params.get("code"));

		OauthShareFragment fragment = open(1);
		// An address outside the redirect URI, or the redirect URI with an error and no code,
		// returns false; the web view loads it and no task starts.
		assertFalse(client(fragment).shouldOverrideUrlLoading(fragment.webView, "https://open.t.qq.com/cgi-bin/other?code=1"));
		assertFalse(client(fragment).shouldOverrideUrlLoading(fragment.webView, REDIRECT + "?error=denied"));
		assertNull(fragment.tokenTask);
	}
}
