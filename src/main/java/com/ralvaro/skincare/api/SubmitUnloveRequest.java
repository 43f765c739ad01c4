/*
 * Builds the POST, multipart request for submitUnlove.do, which follows the love request and adds
 * a device string sent as UDID. The factories fix the type code to P or W, while the Builder takes
 * any code.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiEndpoint;
import com.ralvaro.skincare.annotation.HttpMethod;
import com.ralvaro.skincare.annotation.Multipart;
import com.ralvaro.skincare.annotation.QueryParam;
import com.ralvaro.skincare.http.ApiRequest;

/**
 * 取消喜欢作品
 *
 */
@ApiEndpoint(path = "submitUnlove.do")
@HttpMethod(method = "POST")
@Multipart(enabled = true)
public class SubmitUnloveRequest extends ApiRequest {
    @QueryParam(name = "uID")
    long userId = 0;
    
    @QueryParam(name = "targetId")
    long picId = 0;
    
    @QueryParam(name = "type")
    String type="P";
    
    /**
     * Starts as an empty string; the builder stores whatever the caller passes, null included.
     */
    @QueryParam(name = "UDID")
    String imei="";
    
    public static SubmitUnloveRequest.Builder newPicBuilder(long userId, long targetId, String imei) {
        return new Builder(userId,targetId,"P",imei);
    }
    
    public static SubmitUnloveRequest.Builder newWorkBuilder(long userId, long targetId, String imei) {
        return new Builder(userId,targetId,"W",imei);
    }
    

    public static class Builder {
        private SubmitUnloveRequest request = null;

        /**
         * targetId is stored in picId for every type and goes out as the targetId parameter.
         */
        public Builder(long userId, long targetId, String type,String imei) {
            request = new SubmitUnloveRequest();
            request.userId = userId;
            request.picId = targetId;
            request.type = type;
            request.imei = imei;
        }
        
        /**
         * Returns the one instance the Builder made.
         */
        public SubmitUnloveRequest create() {
            return request;
        }
    }
}
