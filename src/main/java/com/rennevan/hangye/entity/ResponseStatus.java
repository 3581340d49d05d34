/*
 * Immutable pair of status and param; only status has a getter.
 */
package com.rennevan.hangye.entity;

/**
 * 返回状态：status 为 0 表示成功，param 为附带的参数
 */
public class ResponseStatus {
	private int status;
	private String param;

	public ResponseStatus(int status, String param) {
		this.status = status;
		this.param = param;
	}

	public int getStatus() {
		return status;
	}
}
