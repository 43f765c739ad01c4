/*
 * Holds an int error code and the PicResponse list returned by an upload, and the class is marked
 * as a wrapped response.
 */
package com.ralvaro.skincare.api;

import com.ralvaro.skincare.annotation.ApiResponse;

import java.util.List;

@ApiResponse(wrapped = true)
public class UploadPicResponse {

    private int error;
    private List<PicResponse> pics = null;

    public int getError() {
        return error;
    }
    public List<PicResponse> getPics() {
        return pics;
    }
    public void setError(int error) {
        this.error = error;
    }
    public void setPics(List<PicResponse> pics) {
        this.pics = pics;
    }
}
