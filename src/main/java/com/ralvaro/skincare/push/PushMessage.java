/*
 * Plain bean for the two top-level payload fields; type stays 0 and content stays null until set,
 * so an unset content reaches its reader as null.
 */
package com.ralvaro.skincare.push;

/**
 * A push payload as the push service delivers it: the type picks the handler, and content is the
 * JSON of the type's own message (PushReplyMessage, PushPrivateMessage, ...).
 */
public class PushMessage {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
