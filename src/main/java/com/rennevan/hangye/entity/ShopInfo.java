/*
 * Plain holder for a shop or user profile: text fields, a reg flag, coordinates x and y, an area
 * and two catalog ids. Almost every field is write-only here. Only call, x and pCatalogId can be
 * read back.
 */
package com.rennevan.hangye.entity;

/**
 * 商家（用户）信息
 */
public class ShopInfo {
	private int userId;
	private String name;
	private String description;
	private String publishTime;
	private String detail;
	private String around;
	private boolean reg;
	private String catalogName;
	private String appUrl;
	/**
	 * Phone number as a plain string, with no format check.
	 */
	private String call;
	private String location;
	/**
	 * x can be read back but y cannot, though both are set the same way.
	 */
	private float x;
	private float y;
	private String contact;
	private String likeId;
	private String areaName;
	private String androidUrl;
	/**
	 * Numeric area id kept beside the areaName text; the two are set separately, with no check
	 * that they match.
	 */
	private int areaId;
	/**
	 * pCatalogId has a getter and sCatalogId does not; both default to 0.
	 */
	private int pCatalogId;
	private int sCatalogId;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setAround(String around) {
		this.around = around;
	}

	public void setReg(boolean reg) {
		this.reg = reg;
	}

	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getCall() {
		return call;
	}

	public void setCall(String call) {
		this.call = call;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getPCatalogId() {
		return pCatalogId;
	}

	public void setPCatalogId(int pCatalogId) {
		this.pCatalogId = pCatalogId;
	}

	public void setSCatalogId(int sCatalogId) {
		this.sCatalogId = sCatalogId;
	}
}
