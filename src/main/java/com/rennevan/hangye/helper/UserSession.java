/*
 * Builds share accounts from per-type string resources plus a token saved in the private
 * "user_session" preferences, and saves tokens back there. Keys carry the share type as a suffix,
 * so type 2 reads "share_client_id_2" and "access_token_2".
 */
package com.rennevan.hangye.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennevan.hangye.entity.ShareAccount;
import com.rennevan.hangye.util.ResourceUtils;

/**
 * 用户会话：分享账号的设置与保存的令牌
 */
public class UserSession {
	private final Context context;
	private final SharedPreferences preferences;

	public UserSession(Context context) {
		this.context = context;
		this.preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
	}

	/**
	 * 取分享账号：名称、client id、client secret 与回调地址来自应用的设置，令牌与到期时间来自 session
	 * 保存的内容
	 */
	public ShareAccount getShareAccount(int shareType, UserSession session) {
		// The fixed settings come from this instance's context, while the token and expiry come
		// from the session passed in.
		ShareAccount account = new ShareAccount(shareType, setting("share_name_", shareType),
				setting("share_client_id_", shareType), setting("share_client_secret_", shareType),
				setting("share_redirect_uri_", shareType));
		account.setAccessToken(session.preferences.getString("access_token_" + shareType, null));
		// Nothing saved yet gives a null token and expiry 0.
		account.setExpiresTime(session.preferences.getLong("expires_time_" + shareType, 0));
		return account;
	}

	/** 保存账号的令牌与到期时间 */
	public void saveShareAccount(ShareAccount account) {
		// commit writes synchronously, so the token is on disk when this returns.
		preferences.edit()
				.putString("access_token_" + account.getType(), account.getAccessToken())
				.putLong("expires_time_" + account.getType(), account.getExpiresTime()).commit();
	}

	private String setting(String name, int shareType) {
		int id = ResourceUtils.getResId(context, name + shareType, "string");
		// A missing resource yields "" instead of throwing.
		return id == 0 ? "" : context.getString(id);
	}
}
