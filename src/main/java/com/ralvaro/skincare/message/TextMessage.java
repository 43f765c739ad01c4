/*
 * Outgoing message that carries a text body, which stays null until setText is called.
 */
package com.ralvaro.skincare.message;

public class TextMessage extends OutgoingMessage {

	private String text = null;
	
	public TextMessage(long receiverId, long sendTime) {
		super(receiverId, sendTime);
	}
	
	public void setText(String txt) {
		this.text = txt;
	}
	
	public String getText() {
		return this.text;
	}

}
