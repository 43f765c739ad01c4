/*
 * Stand-in for the Weibo Android SDK's RequestListener (no SDK is served here): the outcome of a
 * Weibo API call, the answer being JSON text. Own code, written from the app's listeners.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {

	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
