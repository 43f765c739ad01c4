/*
 * Share destinations; OTHER marks placeholder entries that ShareAdapter hides and disables.
 */
package com.ralvaro.skincare.model.community;

public enum ShareTarget {
	
	SINA_WEIBO, 
	QZONE, 
	WECHAT, 
	SAVE_TO_GALLERY, 
	FOR_SUGGESTION, 
	SHOW_PHOTO,
	TENCENT_FRIENDS,
	OTHER,
	SHOW;
	
}
