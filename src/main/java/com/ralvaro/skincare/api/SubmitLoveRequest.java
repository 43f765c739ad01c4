/*
 * Builds a POST, multipart request for submitLove.do that sends a user id, a target id and a type
 * code as the parameters uID, targetId and type. Callers pick a factory that fixes the type to P
 * or W, or they use the Builder directly for any other code.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 喜欢作品
 *
 */
@ApiEndpoint(path = "submitLove.do")
@HttpMethod(method = "POST")
@Multipart(enabled = true)
public class SubmitLoveRequest extends ApiRequest {
    
    public static final String TYPE_POST = "T";
    public static final String TYPE_SPETOPIC = "ST";

    @QueryParam(name = "uID")
    long userId = 0;
    
    @QueryParam(name = "targetId")
    long picId = 0;
    
    /**
     * Defaults to P, the same code newPicBuilder sets.
     */
    @QueryParam(name = "type")
    String type="P";
    
    public static SubmitLoveRequest.Builder newPicBuilder(long userId, long targetId) {
        return new Builder(userId, targetId, "P");
    }
    
    public static SubmitLoveRequest.Builder newWorkBuilder(long userId, long targetId) {
        return new Builder(userId, targetId, "W");
    }

    public static class Builder {
        private SubmitLoveRequest request = null;

        /**
         * Accepts any type string, such as TYPE_POST or TYPE_SPETOPIC; targetId is stored in picId
         * whatever the type.
         */
        public Builder(long userId, long targetId, String type) {
            request = new SubmitLoveRequest();
            request.userId = userId;
            request.picId = targetId;
            request.type = type;
        }
        /**
         * Returns the instance made in the constructor, so later changes show through every
         * reference to it.
         */
        public SubmitLoveRequest create() {
            return request;
        }
    }
}
