/*
 * Holds the blog id and target uid of a blog-comment push on top of the inherited content fields;
 * toString reports only these two.
 */
package com.ralvaro.skincare.push;

//文章评论
public class PushBlogCommentMessage extends BasePushContentMessage {
    private long   blogId;
    private long   toUid;

    public long getBlogId() {
        return blogId;
    }

    public long getToUid() {
        return toUid;
    }

    public void setBlogId(long blogId) {
        this.blogId = blogId;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    @Override
    public String toString() {
        return "JPushBlogCommentMessage [blogId=" + blogId + ", toUid=" + toUid + "]";
    }
}
