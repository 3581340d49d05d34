/*
 * Plain category holder. Id and name can be read and written, while sonNums can only be set.
 */
package com.rennevan.hangye.entity;

/**
 * 分类
 */
public class Category {
	private int id;
	private String name;
	private int sonNums;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSonNums(int sonNums) {
		this.sonNums = sonNums;
	}
}
