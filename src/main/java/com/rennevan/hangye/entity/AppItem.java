/*
 * Builds an app entry from one JSON object. A missing key gives org.json's opt default instead of
 * an exception. Only the name can be read back.
 */
package com.rennevan.hangye.entity;

import org.json.JSONObject;

/**
 * 应用列表中的一项，由一个应用对象生成
 */
public class AppItem {
	private int id;
	private String name;
	private String logo;
	private String description;
	private String androidUrl;

	public AppItem(JSONObject json) {
		id = json.optInt("id");
		name = json.optString("name");
		logo = json.optString("logo");
		description = json.optString("description");
		androidUrl = json.optString("android_url");
	}

	public String getName() {
		return name;
	}
}
