/*
 * Describes a multipart-enabled avatar upload to modifyAvatar.do. It carries a user id and a list
 * of Uri entries tagged both @QueryParam and @FileUpload. It extends BaseMultipartRequest rather
 * than ApiRequest, and the Builder fills both fields in its constructor.
 */
package com.ralvaro.skincare.api;

import android.net.Uri;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FileUpload;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

import java.util.List;

import java.util.LinkedList;
@ApiEndpoint(path = "modifyAvatar.do")
@Multipart(enabled = true)
public class ModifyAvatarRequest extends BaseMultipartRequest{

	@QueryParam(name="uID")
	long uID;
	/**
	 * Declared as a List, though the Builder always places exactly one Uri in it.
	 */
	@QueryParam(name="pic")
	@FileUpload
	List<Uri> pic;

	public static class Builder {
		private ModifyAvatarRequest request = null;

		public Builder(long uID, Uri uri) {
			super();
			this.request = new ModifyAvatarRequest();
			this.request.uID = uID;
			// Creates a new LinkedList for each Builder, so requests never share a list; the given
			// uri is added even if it is null.
			this.request.pic = new LinkedList<Uri>();
			this.request.pic.add(uri);
		}

		public ModifyAvatarRequest create() {
			return this.request;
		}


	}
}
