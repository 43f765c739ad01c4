package com.ralvaro.skincare.api;

public class PublishPostRequest$Builder {
    private PublishPostRequest request = null;

    /**
     * No null checks are made, so a null title or content replaces the "" default.
     */
    public PublishPostRequest$Builder(long forumId, String title, String content) {
        super();
        request = new PublishPostRequest();
        request.forumId = forumId;
        request.content = content;
        request.title = title;
    }

    /**
     * Returns the same instance on every call. A later setPics call still changes a request that
     * was already returned.
     */
    public PublishPostRequest create() {
        return request;
    }

    public PublishPostRequest$Builder setPics(String pics) {
        request.pics = pics;
        return this;
    }
}
