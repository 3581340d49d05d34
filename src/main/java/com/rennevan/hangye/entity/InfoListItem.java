/*
 * Wraps the lastId read back by NewsDao.queryLatest; when nothing is saved, queryLatest returns
 * null instead of this object.
 */
package com.rennevan.hangye.entity;

/**
 * 本地保存的某一分类最新一条资讯的编号
 */
public class InfoListItem {
	private int lastId;

	public InfoListItem(int lastId) {
		this.lastId = lastId;
	}

	public int getLastId() {
		return lastId;
	}
}
