/*
 * Describes a sign-up request with no parameters of its own, tagged for signUp.do with multipart
 * enabled and built through its nested Builder.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.http.ApiRequest;

@ApiEndpoint(path = "signUp.do")
@Multipart(enabled = true)
public class SignUpRequest extends ApiRequest {

    public static class Builder {
        SignUpRequest request = null;
        public Builder(){
            request = new SignUpRequest();
        }
        /**
         * Returns the same instance on every call, so two calls give one shared object.
         */
        public SignUpRequest create(){
            return request;
        }       
    }
}
