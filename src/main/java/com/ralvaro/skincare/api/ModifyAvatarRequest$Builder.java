package com.ralvaro.skincare.api;

import android.net.Uri;

import java.util.LinkedList;

public class ModifyAvatarRequest$Builder {
	private ModifyAvatarRequest request = null;

	public ModifyAvatarRequest$Builder(long uID, Uri uri) {
		super();
		this.request = new ModifyAvatarRequest();
		this.request.uID = uID;
		this.request.pic = new LinkedList<Uri>();
		// A null uri is still added, leaving a one-element list holding null.
		this.request.pic.add(uri);
	}

	public ModifyAvatarRequest create() {
		return this.request;
	}
	

}
