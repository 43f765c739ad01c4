package com.ralvaro.skincare.dao;

/**
 * Entity mapped to table FAV_POST: a post the user loves, by id.
 */
public class FavPost {

    private Long postId;

    public FavPost(Long postId) {
        this.postId = postId;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
