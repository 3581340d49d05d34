/*
 * InfoDetail subclass that adds a price, a shop, remarks, two catalog ids and its own picture
 * list. Remarks and both catalog ids can only be set.
 */
package com.rennevan.hangye.entity;

import java.util.List;

/**
 * 供应商品
 */
public class DemandItem extends InfoDetail {
	/**
	 * Kept fixed so that serialized objects still read back while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The price is a float with no currency or scale attached.
	 */
	private float price;
	private ShopInfo shop;
	private String remarks;
	private int pCatalogId;
	private int sCatalogId;
	private List<InfoDetail> pics;

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public ShopInfo getShop() {
		return shop;
	}

	public void setShop(ShopInfo shop) {
		this.shop = shop;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setPCatalogId(int pCatalogId) {
		this.pCatalogId = pCatalogId;
	}

	public void setSCatalogId(int sCatalogId) {
		this.sCatalogId = sCatalogId;
	}

	public List<InfoDetail> getPics() {
		return pics;
	}

	public void setPics(List<InfoDetail> pics) {
		this.pics = pics;
	}
}
