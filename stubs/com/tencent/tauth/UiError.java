/*
 * Stand-in for the Tencent (QQ) Open SDK's UiError (no SDK is served here): an error code and its
 * message. Own code, written from the app's calls.
 */
package com.tencent.tauth;

public class UiError {

	public final int errorCode;

	public final String errorMessage;

	public UiError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
