/*
 * Packs two news items into one row of a two-column list. Every left field has a right twin, and a
 * row with one item fills only the left side, so its right fields keep their defaults (0 or null).
 * The source, category title and comment count fields carry no side prefix, and a parallel set of
 * them ends in 2. Those six fields have only setters, so nothing in this class reads them back.
 */
package com.rennevan.hangye.entity;

/**
 * 分组后的资讯行：左边一项（单列行只有左边）与右边一项
 */
public class GroupedNewsItem {
	/**
	 * Left-column item, which is also the only item in a single-item row.
	 */
	private int leftId;
	private String leftTitle;
	private String leftContent;
	/**
	 * Link and image address are separate strings, and either may be null independently of the
	 * title.
	 */
	private String leftLink;
	private String leftTime;
	private String leftImageUrl;
	/**
	 * Category as an int code, unlike the string categoryTitle below.
	 */
	private int leftCategory;
	/**
	 * Right-column item. These fields keep their defaults when the row holds one item, so a
	 * rightId of 0 with a null rightTitle marks an empty right side.
	 */
	private int rightId;
	private String rightTitle;
	private String rightContent;
	private String rightLink;
	private String rightTime;
	private String rightImageUrl;
	private int rightCategory;
	/**
	 * Metadata with no side prefix; it can only be written.
	 */
	private String source;
	private String categoryTitle;
	private int commentCount;
	/**
	 * A second copy of the three metadata fields above, set independently of them.
	 */
	private String source2;
	private String categoryTitle2;
	private int commentCount2;

	public int getLeftId() {
		return leftId;
	}

	public void setLeftId(int leftId) {
		this.leftId = leftId;
	}

	public String getLeftTitle() {
		return leftTitle;
	}

	public void setLeftTitle(String leftTitle) {
		this.leftTitle = leftTitle;
	}

	public String getLeftContent() {
		return leftContent;
	}

	public void setLeftContent(String leftContent) {
		this.leftContent = leftContent;
	}

	public String getLeftLink() {
		return leftLink;
	}

	public void setLeftLink(String leftLink) {
		this.leftLink = leftLink;
	}

	public String getLeftTime() {
		return leftTime;
	}

	public void setLeftTime(String leftTime) {
		this.leftTime = leftTime;
	}

	public String getLeftImageUrl() {
		return leftImageUrl;
	}

	public void setLeftImageUrl(String leftImageUrl) {
		this.leftImageUrl = leftImageUrl;
	}

	public int getLeftCategory() {
		return leftCategory;
	}

	public void setLeftCategory(int leftCategory) {
		this.leftCategory = leftCategory;
	}

	public int getRightId() {
		return rightId;
	}

	public void setRightId(int rightId) {
		this.rightId = rightId;
	}

	public String getRightTitle() {
		return rightTitle;
	}

	public void setRightTitle(String rightTitle) {
		this.rightTitle = rightTitle;
	}

	public String getRightContent() {
		return rightContent;
	}

	public void setRightContent(String rightContent) {
		this.rightContent = rightContent;
	}

	public String getRightLink() {
		return rightLink;
	}

	public void setRightLink(String rightLink) {
		this.rightLink = rightLink;
	}

	public String getRightTime() {
		return rightTime;
	}

	public void setRightTime(String rightTime) {
		this.rightTime = rightTime;
	}

	public String getRightImageUrl() {
		return rightImageUrl;
	}

	public void setRightImageUrl(String rightImageUrl) {
		this.rightImageUrl = rightImageUrl;
	}

	public int getRightCategory() {
		return rightCategory;
	}

	public void setRightCategory(int rightCategory) {
		this.rightCategory = rightCategory;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setSource2(String source2) {
		this.source2 = source2;
	}

	public void setCategoryTitle2(String categoryTitle2) {
		this.categoryTitle2 = categoryTitle2;
	}

	public void setCommentCount2(int commentCount2) {
		this.commentCount2 = commentCount2;
	}
}
