/*
 * Holds the work id and target uid of a work-comment push on top of the inherited content fields;
 * toString reports both.
 */
package com.ralvaro.skincare.push;

public class PushWorkCommentMessage extends BasePushContentMessage {
    private long workId;// 作品ID
    private long toUid;

    public long getToUid() {
        return toUid;
    }

    public long getWorkId() {
        return workId;
    }

    public void setToUid(long mToUid) {
        this.toUid = mToUid;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    @Override
    public String toString() {
        return "JPushWorkCommentMessage [toUid=" + toUid + ", workId=" + workId + "]";
    }
}
