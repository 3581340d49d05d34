/*
 * Plain holder for a job posting. Only nums has a getter, and nums and pay are plain strings, so
 * counts and pay ranges are not parsed.
 */
package com.rennevan.hangye.entity;

/**
 * 招聘信息
 */
public class JobInfo {
	private int id;
	private String title;
	private String content;
	private String nums;
	private String pay;

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNums() {
		return nums;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public void setPay(String pay) {
		this.pay = pay;
	}
}
