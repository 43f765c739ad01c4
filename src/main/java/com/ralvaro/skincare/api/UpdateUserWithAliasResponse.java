/*
 * Holds the reply to the alias update as two strings, content and error, mapped to JSON keys of
 * the same names.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class UpdateUserWithAliasResponse {
    private String content;
    /**
     * Here error is a String, unlike the int error in SignUpResponse.
     */
    private String error;
    
    @JSONField(name = "content")
    public String getContent() {
        return content;
    }
    
    @JSONField(name = "error")
    public String getError() {
        return error;
    }
    
    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }
    
    @JSONField(name = "error")
    public void setError(String error) {
        this.error = error;
    }

}
