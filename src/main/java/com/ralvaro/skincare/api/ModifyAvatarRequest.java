package com.ralvaro.skincare.api;

import android.net.Uri;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FileUpload;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

import java.util.List;

@ApiEndpoint(path = "modifyAvatar.do")
@Multipart(enabled = true)
public class ModifyAvatarRequest extends BaseMultipartRequest{

	@QueryParam(name="uID")
	long uID;
	/**
	 * A list of Uri marked for upload; the builder's constructor puts exactly one element in it.
	 */
	@QueryParam(name="pic")
	@FileUpload
	List<Uri> pic;
}
