/*
 * One share entry: icon and label resource ids plus the target reported when it is tapped.
 */
package com.ralvaro.skincare.model.community;

public class ShareOption {
	
	int iconResId = 0;
	int textResId = 0;
	ShareTarget target = null;
	
	public ShareOption(int iconResId, int textResId, ShareTarget t){
		this.iconResId = iconResId;
		this.textResId = textResId;
		this.target = t;
	}
	
}
