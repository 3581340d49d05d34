/*
 * InfoDetail subclass that adds a price, a quantity, a shop, remarks and two catalog ids. Unlike
 * DemandItem it has a quantity and no picture list, and only the first catalog id can be read
 * back.
 */
package com.rennevan.hangye.entity;

/**
 * 采购（需求）商品
 */
public class NeedGoods extends InfoDetail {
	private static final long serialVersionUID = 1L;

	private float price;
	/**
	 * A whole-number count, unlike JobInfo's string nums.
	 */
	private int nums;
	private ShopInfo shop;
	private String remarks;
	private int pCatalogId;
	private int sCatalogId;

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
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
