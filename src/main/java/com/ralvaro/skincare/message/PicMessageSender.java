/*
 * Sends ImageMessage instances as picture messages with the stored context; any other message type
 * yields 0 without a request.
 */
package com.ralvaro.skincare.message;

import android.content.Context;

public class PicMessageSender extends MessageSender {

	private Context context = null;
	
	PicMessageSender(Context context) {
		this.context = context;
	}

	@Override
	long sendMessage(OutgoingMessage message) {
		long messageId = 0;
		
		if (message instanceof ImageMessage) {
			ImageMessage imageMessage = (ImageMessage) message;
			messageId = sendPicture(context, imageMessage.getImageUri(), imageMessage);
		}
		
		return messageId;
	}

}
