/*
 * Bean whose four text fields all start as empty strings, so a field never set reads back as ""
 * rather than null.
 */
package com.ralvaro.skincare.api;

/**
 * A circle (forum) as shown in the header of its post list.
 */
public class ForumResponse {
	private String subject = "";
	private String content = "";
	private String orgPic = "";
	private String titleColor = "";

	public String getContent() {
		return content;
	}

	public String getOrgPic() {
		return orgPic;
	}

	public String getSubject() {
		return subject;
	}

	public String getTitleColor() {
		return titleColor;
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

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
}
