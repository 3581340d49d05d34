/*
 * Serializable holder that screens pass to each other in a Bundle; HeaderItemClickListener puts
 * one under the key "info". The image fields decide how a picture is loaded and whether a grid
 * cell is the add-picture placeholder. source, categoryId, categoryTitle and commentCount have
 * getters but no setters here.
 */
package com.rennevan.hangye.entity;

import java.io.Serializable;

/**
 * 资讯条目：新闻、通知、消息、区域与图片等列表项共用的信息类
 */
public class InfoDetail implements Serializable {
	/**
	 * Fixed, because changing it makes objects serialized before the change fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String description;
	private String time;
	/** 详细页地址 */
	private String detail;
	/**
	 * Kept as a string and write-only in this class.
	 */
	private String likeId;
	private String imageUrl;
	/** 图片类型："0" 本地文件，"1" 网络地址 */
	private String imageType;
	/** 0 为添加图片的占位项 */
	private int imageFlag;
	/** 列表来源："0" data，"1" data2 */
	private String type;
	private String content;
	/**
	 * Write-only int code that is separate from categoryId below.
	 */
	private int category;
	private String source;
	/**
	 * The four fields from here down can only be read in this class.
	 */
	private int categoryId;
	private String categoryTitle;
	private int commentCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}

	public int getImageFlag() {
		return imageFlag;
	}

	public void setImageFlag(int imageFlag) {
		this.imageFlag = imageFlag;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getSource() {
		return source;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public int getCommentCount() {
		return commentCount;
	}
}
