/*
 * Wrapped response describing an update check: a version string, an update type given as one of
 * three int constants, a content string and an update URL. Defaults make a response that was never
 * filled in report no update, with empty content and an empty URL, while the version stays null.
 * toString prints all four values.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped=true)
public class CheckVersionResponse {
	public static final int TYPE_NO_UPDATE = 0;
	public static final int TYPE_NORMAL_UPDATE = 1;
	public static final int TYPE_FORCE_UPDATE = 2;
	
	private String version;
	/**
	 * Starts at TYPE_NO_UPDATE (0), so a response whose type is never set reads as no update.
	 */
	private int type = TYPE_NO_UPDATE;
	private String content = "";
	private String updateUrl = "";

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "CheckVersionResponse [version=" + version + ", type=" + type
				+ ", content=" + content + ", updateUrl=" + updateUrl + "]";
	}
}
