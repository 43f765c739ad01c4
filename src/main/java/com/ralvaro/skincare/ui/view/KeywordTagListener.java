package com.ralvaro.skincare.ui.view;

/**
 * Taps on the product tags of a {@link KeywordBoardView}.
 */
public interface KeywordTagListener {
	/**
	 * @param productId the key of the tapped tag in the map given to setKeywordMap
	 */
	public void onKeywordTagClick(String productId);
}
