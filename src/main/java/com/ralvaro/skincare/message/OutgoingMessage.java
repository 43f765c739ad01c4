package com.ralvaro.skincare.message;

/**
 * A private message the user sends: who gets it and when it was written. The send time is the
 * local key that matches the server's answer back to the message on screen.
 */
public abstract class OutgoingMessage {

	private long receiverId = 0;
	private long sendTime = 0;

	public OutgoingMessage(long receiverId, long sendTime) {
		this.receiverId = receiverId;
		this.sendTime = sendTime;
	}

	public long getReceiverId() {
		return this.receiverId;
	}

	public long getSendTime() {
		return this.sendTime;
	}
}
