/*
 * Holds the reply to a sign-up call: a content string, an int error code, credit, experiece and
 * recReason. fastjson fills it through the annotated setters, and callers read it back through the
 * getters; the class is marked as a wrapped response.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.annotation.ApiResponse;

@ApiResponse(wrapped = true)
public class SignUpResponse {
    private String content = null;
    /**
     * If a key is absent from the JSON, content and recReason stay null and the three int fields
     * stay 0.
     */
    private int credit;
    private int error;
    private int experiece;
    private String recReason;
    
    /**
     * Each accessor names its JSON key explicitly, so renaming a method leaves the key unchanged;
     * the key stays experiece exactly as spelled.
     */
    @JSONField(name = "content")
    public String getContent() {
        return content;
    }
    @JSONField(name = "credit")
    public int getCredit() {
        return credit;
    }
    @JSONField(name = "error")
    public int getError() {
        return error;
    }
    @JSONField(name = "experiece")
    public int getExperiece() {
        return experiece;
    }
    @JSONField(name = "recReason")
    public String getRecReason() {
        return recReason;
    }
    
    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }
    @JSONField(name = "credit")
    public void setCredit(int credit) {
        this.credit = credit;
    }
    @JSONField(name = "error")
    public void setError(int error) {
        this.error = error;
    }
    @JSONField(name = "experiece")
    public void setExperiece(int experiece) {
        this.experiece = experiece;
    }
    @JSONField(name = "recReason")
    public void setRecReason(String recReason) {
        this.recReason = recReason;
    }
    

}
