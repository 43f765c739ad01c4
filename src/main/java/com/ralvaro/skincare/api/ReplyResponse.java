/*
 * Describes one reply in a thread: its author and referenced user, the quoted earlier reply,
 * attached pictures and products, floor number, time, content, experience and credit values, and a
 * recommendation reason. Nested objects and lists start as null and content as "", so callers must
 * handle null before iterating pics or productList.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.model.product.ProductItem;

import java.util.List;

public class ReplyResponse
{
	private long postId = 0;
	
	private long replyTime = 0;
	
	private UserResponse user = null;
	
	private UserResponse rUser = null;
	
	/**
	 * getPics hands back this stored list itself, so changes a caller makes to it show up in this
	 * object.
	 */
	private List<PicResponse> pics = null;
	
	private long replyID = 0;
	
	private String content = "";
	
	private ReferenceReply rReply = null;
	
	private int floorNum = 0;
	
	private int experience = 0;
	
	private int credit = 0;

	private List<ProductItem> productList = null;
	
	public String getContent()
	{
		return content;
	}

	
	@JSONField(name = "credit" )
	public int getCredit()
	{
		return credit;
	}

	@JSONField(name = "experience" )
	public int getExperience()
	{
		return experience;
	}

	public int getFloorNum()
	{
		return floorNum;
	}

	public List<PicResponse> getPics()
	{
		return pics;
	}
	
	public long getPostId()
	{
		return postId;
	}
	
	@JSONField(name = "productList" )
	public List<ProductItem> getProductList()
	{
		return productList;
	}
	
	/**
	 * The explicit key binds "rReply" to getRReply and setRReply. rUser has no such annotation, so
	 * its key follows its accessor names.
	 */
	@JSONField(name = "rReply" )
	public ReferenceReply getRReply()
	{
		return rReply;
	}

	public UserResponse getRUser()
	{
		return rUser;
	}
	
	/**
	 * This is an ordinary field even though it is declared among the methods, and setRecReason
	 * stores whatever string it is given without parsing it.
	 */
	private String recReason;
	
	@JSONField(name = "recReason" )
	public String getRecReason()
	{
		return recReason;
	}
	public long getReplyID()
	{
		return replyID;
	}

	public long getReplyTime()
	{
		return replyTime;
	}

	public UserResponse getUser()
	{
		return user;
	}

	public void setContent(String content)
	{
		this.content = content;
	}
	
	@JSONField(name = "credit" )
	public void setCredit(int credit)
	{
		this.credit = credit;
	}
	
	@JSONField(name = "experience" )
	public void setExperience(int experience)
	{
		this.experience = experience;
	}

	public void setFloorNum(int floorNum)
	{
		this.floorNum = floorNum;
	}

	public void setPics(List<PicResponse> pics)
	{
		this.pics = pics;
	}

	public void setPostId(long postId)
	{
		this.postId = postId;
	}
	
	@JSONField(name = "productList" )
	public void setProductList(List<ProductItem> productList)
	{
		this.productList = productList;
	}

	@JSONField(name = "rReply" )
	public void setRReply(ReferenceReply reply)
	{
		rReply = reply;
	}
	
	public void setRUser(UserResponse user)
	{
		rUser = user;
	}

	@JSONField(name = "recReason" )
	public void setRecReason(String json)
	{
		recReason = json;
	}

	public void setReplyID(long replyID)
	{
		this.replyID = replyID;
	}
	
	public void setReplyTime(long replyTime)
	{
		this.replyTime = replyTime;
	}

	public void setUser(UserResponse user)
	{
		this.user = user;
	}

	@Override
	public String toString()
	{
		// Prints user and pics through their own toString, or as "null", and leaves out rUser,
		// rReply, productList, experience, credit and recReason.
		return "ReplyResponse [postId=" + postId + ",replyTime=" + replyTime +", user=" + user + ", pics=" + pics + ", replyID=" + replyID + ", content=" + content + ", floorNum=" + floorNum + "]";
	}
}
