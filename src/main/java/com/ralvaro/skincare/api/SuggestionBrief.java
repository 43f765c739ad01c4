/*
 * One-field bean; title is null until set, since it has no default.
 */
package com.ralvaro.skincare.api;

/**
 * The "brief" part of a suggestion item: the title shown for it.
 */
public class SuggestionBrief {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
