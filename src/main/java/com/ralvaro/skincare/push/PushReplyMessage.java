/*
 * Holds a forum-reply push: post id, forum id, target uid and forum type beside the inherited
 * title and description. fastjson fills it through the setters, or getFromBundle fills it from a
 * Bundle.
 */
package com.ralvaro.skincare.push;

import android.os.Bundle;

import com.ralvaro.skincare.util.Logger;

/**
 * 论坛贴子回复消息推送
 * 
 */

public class PushReplyMessage extends BasePushContentMessage {
    private static String  TAG                   = "JpushReplyMessageStruct";

    private long           postID;
    private int            forumID;
    private long           toUid;
    private String         forumType;

    private static final String KEY_FORUM_TYPE = "forumType";
    private static final String KEY_FORUM_ID = "forumID";
    private static final String KEY_TO_UID = "toUid";
    private static final String KEY_POST_ID = "postID";

    /**
     * Compared with equalsIgnoreCase, so "Picture" or "PICTURE" also count as a picture forum.
     */
    public static final String TYPE_PICTURE   = "picture";
    

    /**
     * Reads each field with its typed Bundle getter; a missing key, or one stored under another
     * type, leaves 0 for the numbers and null for forumType.
     */
    public static PushReplyMessage getFromBundle(Bundle bundle) {
        PushReplyMessage msg = new PushReplyMessage();
        msg.postID = bundle.getLong(KEY_POST_ID);
        msg.forumID = bundle.getInt(KEY_FORUM_ID);
        msg.toUid = bundle.getLong(KEY_TO_UID);
        msg.forumType = bundle.getString(KEY_FORUM_TYPE);
        Logger.debug(TAG, msg);
        return msg;
    }

    public int getForumID() {
        return forumID;
    }

    public String getForumType() {
        return forumType;
    }

    public long getPostID() {
        return postID;
    }

    public long getToUid() {
        return toUid;
    }

    public void setForumID(int forumID) {
        this.forumID = forumID;
    }

    public void setForumType(String forumType) {
        this.forumType = forumType;
    }

    public void setPostID(long postID) {
        this.postID = postID;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    @Override
    public String toString() {
        return Logger.dump(this);
    }
}
