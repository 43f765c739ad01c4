/*
 * Holds the recipient uid of a private-message push on top of the inherited content fields;
 * resolvePrivateMessage compares it with the stored uid.
 */
package com.ralvaro.skincare.push;

/**
 * 私信推送的内容
 */
public class PushPrivateMessage extends BasePushContentMessage {

    private long   toUid;

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long mToUid) {
        this.toUid = mToUid;
    }

    @Override
    public String toString() {
        return "PushPrivateMessage [toUid=" + toUid + "]";
    }
}
