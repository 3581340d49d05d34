/*
 * Plain holder for an event: an int id plus title, description, publish, begin and end times,
 * location, detail and image address. All the times are kept as raw strings, with no parsing and
 * no check that begin comes before end. Only the title, the begin and end times, the location and
 * the image address have getters.
 */
package com.rennevan.hangye.entity;

/**
 * 活动（展会）
 */
public class Event {
	private int id;
	private String title;
	private String description;
	private String publishTime;
	private String beginTime;
	private String endTime;
	private String location;
	private String detail;
	private String imageUrl;

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
