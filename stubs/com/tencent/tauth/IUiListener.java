/*
 * Stand-in for the Tencent (QQ) Open SDK's IUiListener (no SDK is served here): the outcome of a
 * login, user-info or share call. Own code, written from the app's listeners (login/qq/*,
 * share/QzoneUiListener).
 */
package com.tencent.tauth;

public interface IUiListener {

	/**
	 * @param response a JSONObject
	 */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
