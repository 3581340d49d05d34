/*
 * Plain holder for the logged-in user: id, reg flag and name can be read and written, while the
 * phone (call) can only be set.
 */
package com.rennevan.hangye.entity;

/**
 * 登录用户
 */
public class LoginUser {
	private int userId;
	private boolean reg;
	private String name;
	private String call;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public boolean isReg() {
		return reg;
	}

	public void setReg(boolean reg) {
		this.reg = reg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCall(String call) {
		this.call = call;
	}
}
