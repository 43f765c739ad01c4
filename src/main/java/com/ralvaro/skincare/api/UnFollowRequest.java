/*
 * Builds a multipart request for unFollow.do that sends one id under the parameter toUID.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "unFollow.do")
@Multipart(enabled = true)
public class UnFollowRequest extends ApiRequest {
    @QueryParam(name = "toUID")
    long toUID = 0;  
    public static class Builder {
        private UnFollowRequest request = null;

        /**
         * The only way for code outside the package to set toUID; create then returns this same
         * instance.
         */
        public Builder(long toUID) {
            request = new UnFollowRequest();
            request.toUID = toUID;
        }
        public UnFollowRequest create() {
            return request;
        }
    }
}
