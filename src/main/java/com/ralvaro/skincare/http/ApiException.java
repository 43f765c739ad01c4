package com.ralvaro.skincare.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * An error answer of the server ({"error": code, "errorString": message}), or a failed connection
 * (code -1).
 */
public class ApiException extends Exception {
	private static final long serialVersionUID = 1L;

	private final int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	/**
	 * Shows the message of the error as a toast; call it on the main thread.
	 */
	public static void handleError(Context context, ApiException e) {
		if (context == null || e == null || TextUtils.isEmpty(e.getErrorMessage())) {
			return;
		}
		Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public String toString() {
		return "ApiException [code=" + code + ", message=" + getMessage() + "]";
	}
}
