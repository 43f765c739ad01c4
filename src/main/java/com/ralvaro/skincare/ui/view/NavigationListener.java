package com.ralvaro.skincare.ui.view;

/**
 * Clicks on the buttons of a {@link TitleBar}. The context button is not reported here: screens
 * that show one set their own listener on {@link TitleBar#getCtxBtn()}.
 */
public interface NavigationListener {
	/**
	 * The left (pre) button, the back arrow unless setPreBtnRes changed or hid it.
	 */
	public void onBackClick();

	/**
	 * The title text.
	 */
	public void onTitleClick();

	/**
	 * The right (next) button, shown once setNextBtnRes gives it a picture.
	 */
	public void onNextClick();
}
