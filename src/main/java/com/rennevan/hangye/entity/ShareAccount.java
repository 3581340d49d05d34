/*
 * Settings and token for one sharing provider. The type, name and OAuth client values are fixed at
 * construction, while authParams, accessToken and expiresTime are filled in after authorization.
 * expiresTime is absolute epoch milliseconds: AccessTokenTask sets it to now plus expires_in times
 * 1000, so 3600 gives now + 3,600,000, and an answer with no numeric value gives just now.
 */
package com.rennevan.hangye.entity;

import java.util.Map;

/**
 * 分享账号（1为腾讯微博，2为新浪微博）：应用的设置与授权后得到的令牌
 */
public class ShareAccount {
	private int type;
	private String name;
	private String clientId;
	private String clientSecret;
	private String redirectUri;
	/**
	 * Raw map of values from the authorization answer; AccessTokenTask reads the code under
	 * "code_" followed by the type.
	 */
	private Map authParams;
	/**
	 * Null until a token is obtained; AccessTokenTask sets it only when the answer holds a
	 * non-empty token.
	 */
	private String accessToken;
	/** 令牌到期的时间（毫秒） */
	private long expiresTime;

	public ShareAccount(int type, String name, String clientId, String clientSecret, String redirectUri) {
		this.type = type;
		this.name = name;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.redirectUri = redirectUri;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getClientId() {
		return clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public Map getAuthParams() {
		return authParams;
	}

	public void setAuthParams(Map authParams) {
		this.authParams = authParams;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
