/*
 * Builds a multipart request for uploadPics.do carrying one picture as an Android Uri under pic,
 * plus an isOrg flag.
 */
package com.ralvaro.skincare.api;

import android.net.Uri;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.FileUpload;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.BaseMultipartRequest;

@ApiEndpoint(path = "uploadPics.do")
@Multipart(enabled = true)
public class UploadPicRequest extends BaseMultipartRequest {
    /**
     * Also tagged FileUpload, unlike the plain parameter below, and the request extends
     * BaseMultipartRequest rather than ApiRequest.
     */
    @FileUpload
    @QueryParam(name = "pic")
    Uri mPicUri;
    
    @QueryParam(name = "isOrg")
    int mIsOrg = 1;

    public static class Builder {
        private UploadPicRequest request = null;

        public Builder(Uri picUri, boolean isOrg) {
            request = new UploadPicRequest();
            request.mPicUri = picUri;
            // The boolean becomes an int: true sends 1 and false sends 0, and 1 is also the
            // default.
            request.mIsOrg = isOrg? 1:0;
        }
        public UploadPicRequest create() {
            return request;
        }
    }
}
