package com.ralvaro.skincare.api;

/**
 * A circle (forum) as shown in the header of its post list.
 */
public class ForumResponse {
	private String subject = "";
	private String content = "";
	private String orgPic = "";

	public String getContent() {
		return content;
	}

	public String getOrgPic() {
		return orgPic;
	}

	public String getSubject() {
		return subject;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setOrgPic(String orgPic) {
		this.orgPic = orgPic;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
