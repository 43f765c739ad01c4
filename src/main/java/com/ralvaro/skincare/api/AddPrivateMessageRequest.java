/*
 * Multipart request to addPrivateMessage.do that sends the recipient id as a query parameter and
 * either a text message or a picture Uri as form fields. The Builder has one constructor for each
 * kind of message, so a built request sets one of the two. The other keeps its default: the
 * message stays an empty string, or the picture stays null.
 */
package com.ralvaro.skincare.api;

import android.net.Uri;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FileUpload;
import com.ralvaro.skincare.annotation.FormField;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

@ApiEndpoint(path="addPrivateMessage.do")
@Multipart(enabled=true)
public class AddPrivateMessageRequest extends BaseMultipartRequest {
	@QueryParam(name="toUID")
	long toUID = 0;
	
	@FormField(name="message")
	String message = "";
	
	/**
	 * Marked both as a file upload and as the form field named pic; it is non-null only when the
	 * Builder's Uri constructor is used.
	 */
	@FileUpload
	@FormField(name="pic")
	Uri pic = null;

	/**
	 * Builder for {@link AddPrivateMessageRequest}
	 */
	public static class Builder {
		private AddPrivateMessageRequest request = null;

		public Builder(long toUID, String message) {
			request = new AddPrivateMessageRequest();
			request.toUID = toUID;
			request.message = message;
		}

		/**
		 * The message is left empty here, so a picture message carries no text.
		 */
		public Builder(long toUID, Uri pic) {
			request = new AddPrivateMessageRequest();
			request.toUID = toUID;
			request.pic = pic;
		}

		public AddPrivateMessageRequest create() {
			return request;
		}

	}
}
