/*
 * Base for senders that post a private message to a receiver over HTTP and return the server's
 * message id. Subclasses implement sendMessage and call sendPicture or sendText. Each of these
 * builds an AddPrivateMessageRequest from the message's receiver id plus an image Uri or the text.
 * It runs the request through HttpClient with the given context and reads the id from the
 * response. A result of 0 means nothing was sent or no response came back.
 */
package com.ralvaro.skincare.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvaro.skincare.api.AddPrivateMessageRequest;
import com.ralvaro.skincare.api.AddPrivateMessageResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;

public abstract class MessageSender {
	
	abstract long sendMessage(OutgoingMessage message);
	
	private void logMessage(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Logger.log("SendMsgRequestProxy", msg);
		}
	}
	
	protected long sendPicture(Context context, Uri uri, OutgoingMessage message) {
		// Returns 0 without a request when there is no image to send or no message to take the
		// receiver from.
		if (uri == null || message == null) {
			return 0;
		}
		
		long messageId = 0;
		
		AddPrivateMessageRequest.Builder requestBuilder = new AddPrivateMessageRequest.Builder(
				message.getReceiverId(), uri);
		
		try {
			AddPrivateMessageResponse response = HttpClient.getInstance(
					context).execute(requestBuilder.create(),
					AddPrivateMessageResponse.class);
			
			if (response != null) {
				logMessage("[[sendPic]]>>>>>>>  resposne: " + response.toString());
				
				messageId = response.getMessage().getMessageId();
			}

		} catch (ApiException e) {
			// API failures are logged and mapped to the 0 result; exceptions other than
			// ApiException are not caught here.
			logMessage("[[sendPic]]>>>>>>> Error Code: "
					+ e.getCode() + " Message: "
					+ e.getErrorMessage());
			
			messageId = 0;
		}
		
		return messageId;
	}
	
	
	protected long sendText(Context context, String content, OutgoingMessage message) {
		// Null or empty text is handled like a missing message and yields 0 without a request.
		if (TextUtils.isEmpty(content) || message == null) {
			return 0;
		}
		
		long messageId = 0;
		
		AddPrivateMessageRequest.Builder requestBuilder = new AddPrivateMessageRequest.Builder(
				message.getReceiverId(), content);
		
		try {
			AddPrivateMessageResponse response = HttpClient.getInstance(
					context).execute(requestBuilder.create(),
					AddPrivateMessageResponse.class);
			
			if (response != null) {
				logMessage("[[sendText]]>>>>>>>  resposne: " + response.toString());
				
				messageId = response.getMessage().getMessageId();
			}

		} catch (ApiException e) {
			logMessage("[[sendText]]>>>>>>> Error Code: "
					+ e.getCode() + " Message: "
					+ e.getErrorMessage());
			
			messageId = 0;
		}
		
		return messageId;
	}
}
