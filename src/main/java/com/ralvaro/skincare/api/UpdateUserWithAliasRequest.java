/*
 * Builds a multipart request for updateUserWithAlias.do that declares no parameters of its own.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "updateUserWithAlias.do")
@Multipart(enabled = true)
public class UpdateUserWithAliasRequest extends ApiRequest {
    public static class Builder {
        private UpdateUserWithAliasRequest request = null;

        public Builder() {
            request = new UpdateUserWithAliasRequest();
        }
        /**
         * Returns the instance made in the constructor, so every call gives the same object.
         */
        public UpdateUserWithAliasRequest create() {
            return request;
        }
    }
}
