/*
 * Represents one private message parsed from the server, either text in message or images in pics
 * as flagged by isPic, together with its sender ID, recipient details, send time and new/old flag.
 * Identity rests on messageId alone. equals and hashCode both use only that value, so two objects
 * with the same ID count as one in a HashSet or as map keys even when their other fields differ.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 服务器返回的单条私信息实体类
 *
 */
public class PrivateMessage {

	public static final int TYPE_TEXT_MESSAGE = 0;
	public static final int TYPE_PIC_MESSAGE = 1;
	
	/**
	 * These 1/0 codes match the meaning noted on isNew, which the class stores as a boolean.
	 */
	public static final int NEW_MESSAGE = 1;
	public static final int OLD_MESSAGE = 0;

	private long fromUID = 0;//发送方uid
	private boolean isNew = false;//0=>旧消息， 1=>新消息
	private long messageId = 0;
	private boolean isPic = false;
	private long sendTime = 0;
	
	private PrivateMessageToUser toUser;
	private String message;
	private List<PrivateMessagePicInfo> pics;

   
	/**
	 * 根据id比较两条私信是否相同
	 * @return  true if id of this object equals id of obj，otherwise the result of super.equals
	 */
	@Override
	public boolean equals(Object obj){
	// 使用instanceof操作符比较当前对象与参数是否属于同一类
	    if (obj != null && obj instanceof PrivateMessage) {
	        // The cast cannot fail after the instanceof check. Any other argument, including null,
	        // falls through to Object.equals and yields false.
	        PrivateMessage msg = (PrivateMessage)obj;
	    
	        // 当前对象与参数所属同类，比较id
	        return msg.messageId == this.messageId;
	    } else {
	        // 参数对象如果不属于同一类，交由父类比较
	        return super.equals(obj);
	    }
		
	}
	


	@JSONField(name = "fromUID" )
	public long getFromUID() {
		return fromUID;
	}

	public boolean getIsNew() {
		return isNew;
	}
	
	/**
	 * Binds this property to the lower-case JSON key "ispic".
	 */
	@JSONField(name = "ispic" )
	public boolean getIsPic() {
		return isPic;
	}

	public String getMessage() {
		return message;
	}

	public long getMessageId() {
		return messageId;
	}

	public List<PrivateMessagePicInfo> getPics() {
		return pics;
	}

	public long getSendTime() {
		return sendTime;
	}

	public PrivateMessageToUser getToUser() {
		return toUser;
	}

	/**
	 * Kept consistent with equals. Long.hashCode folds the high and low 32 bits together, so
	 * messageId 5 hashes to 5.
	 */
	@Override
    public int hashCode(){
    //返回Message作为hashMap的hash值
    //这里为方便处理，显式返回其id的hash值
        return Long.valueOf(messageId).hashCode();
    }
	@JSONField(name = "fromUID" )
	public void setFromUID(long fromUID) {
		this.fromUID = fromUID;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	@JSONField(name = "ispic" )
	public void setIsPic(boolean isPic) {
		this.isPic = isPic;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessageId(long messageId) {
		this.messageId = messageId;
	}

	public void setPics(List<PrivateMessagePicInfo> pics) {
		this.pics = pics;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setToUser(PrivateMessageToUser toUser) {
		this.toUser = toUser;
	}

	



}
