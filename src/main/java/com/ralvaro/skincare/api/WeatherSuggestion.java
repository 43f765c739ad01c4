package com.ralvaro.skincare.api;

import java.util.List;

/**
 * The "suggestion" part of a region's weather: its suggestion items.
 */
public class WeatherSuggestion {
	private List<SuggestionItem> items;

	public List<SuggestionItem> getItems() {
		return items;
	}

	public void setItems(List<SuggestionItem> items) {
		this.items = items;
	}
}
