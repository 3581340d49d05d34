/*
 * Immutable wrapper around one response body string; nothing changes it after construction.
 */
package com.rennevan.hangye.entity;

/**
 * 服务器的一次应答：body 为应答内容，连接失败时为 null
 */
public class ResponseInfo {
	private String body;

	public ResponseInfo(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
