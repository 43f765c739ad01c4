/*
 * Sends a TextMessage body through sendText with the stored context; other message types and null
 * or empty text return 0.
 */
package com.ralvaro.skincare.message;

import android.content.Context;

public class TextMessageSender extends MessageSender {
	
	private Context context = null;
	
	TextMessageSender(Context context) {
		this.context = context;
	}

	@Override
	long sendMessage(OutgoingMessage message) {
		long msgId = 0;
		
		if (message instanceof TextMessage) {
			TextMessage tMessage = (TextMessage) message;
			msgId = sendText(context, tMessage.getText(), tMessage);
		}
		
		return msgId;
	}

}
