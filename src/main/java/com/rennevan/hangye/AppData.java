/*
 * Holds the UserSession, built once when the process starts, and a logo bitmap that any screen can
 * read or replace through the getter and setter.
 */
package com.rennevan.hangye;

import android.app.Application;
import android.graphics.Bitmap;

import com.rennevan.hangye.helper.UserSession;

/**
 * 应用的全局数据：用户会话与应用的图标
 */
public class AppData extends Application {
	private UserSession userSession;
	/** 服务器返回的应用图标，未取得时为 null */
	private Bitmap logo;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until onCreate has run, getUserSession returns null.
		userSession = new UserSession(this);
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public Bitmap getLogo() {
		return logo;
	}

	public void setLogo(Bitmap logo) {
		this.logo = logo;
	}
}
