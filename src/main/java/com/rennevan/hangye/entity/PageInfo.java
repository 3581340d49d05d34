/*
 * Mutable paging state for one list. The constructor starts at page 1 with the given total,
 * refresh key and saved last id, and pageCount stays 0 until a caller sets it. loadType and
 * loading are set only by callers; this class never changes them itself.
 */
package com.rennevan.hangye.entity;

/**
 * 列表的页码信息：页码、页数、加载方式与加载状态
 */
public class PageInfo {
	/** 每页条数 */
	public static final int PAGE_SIZE = 12;

	private int totalCount;
	private int pageCount;
	private int currentPage;
	/** 下拉刷新所注册的键 */
	private String key;
	/** 本地保存的最新一条资讯编号，随请求发送 */
	private String lastId;
	/** 加载方式：0 首次加载（含切换分类），1 下拉刷新，3 加载更多，4 重试 */
	private int loadType;
	private boolean loading;

	/**
	 * pageCount is not derived from totalCount: with 30 items and a page size of 12, a caller must
	 * set 3 itself.
	 */
	public PageInfo(int totalCount, String key, String lastId) {
		this.totalCount = totalCount;
		this.key = key;
		this.lastId = lastId;
		this.currentPage = 1;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public String getKey() {
		return key;
	}

	public String getLastId() {
		return lastId;
	}

	public int getLoadType() {
		return loadType;
	}

	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
}
