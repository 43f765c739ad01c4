/*
 * Holds one page of SpeTopic entries parsed from a JSON reply by fastjson, which fills the outer
 * object and each nested SpeTopic through the setters. The outer object carries the status and
 * paging values (error, mark, page, pre, totalNumber) beside the list. Each SpeTopic carries its
 * own text, ids, pictures and product items. Fields the reply leaves out keep their initial
 * values, so both lists stay null rather than empty.
 */
package com.ralvaro.skincare.model.product;

import com.alibaba.fastjson.annotation.JSONField;
import com.ralvaro.skincare.api.PicResponse;

import java.util.List;

/**
 * <pre>
 * 获取专题列表
 * </pre>
 */
public class ListSpeTopicResponse {

    private int error;
    private int mark;
    private int page;
    private int pre;
    private int totalNumber;
    /**
     * Stays null when the reply has no speTopicList key, so readers must check it before
     * iterating.
     */
    private List<SpeTopic> speTopicList = null;
    private long timeStamp = 0;

    public ListSpeTopicResponse() {
    }

    @JSONField(name = "error")
    public int getError() {
        return error;
    }

    @JSONField(name = "mark")
    public int getMark() {
        return mark;
    }

    @JSONField(name = "page")
    public int getPage() {
        return page;
    }

    @JSONField(name = "pre")
    public int getPre() {
        return pre;
    }

    /**
     * The annotation binds the JSON key speTopicList to this plural-named accessor pair. Without
     * it the property would be named speTopicLists, and the list would not be read or written
     * under the reply's key.
     */
    @JSONField(name = "speTopicList")
    public List<SpeTopic> getSpeTopicLists() {
        return speTopicList;
    }

    /**
     * This accessor has no annotation, so the property name comes from the method name, timeStamp.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    @JSONField(name = "totalNumber")
    public int getTotalNumber() {
        return totalNumber;
    }

    @JSONField(name = "error")
    public void setError(int error) {
        this.error = error;
    }

    @JSONField(name = "mark")
    public void setMark(int mark) {
        this.mark = mark;
    }

    @JSONField(name = "page")
    public void setPage(int page) {
        this.page = page;
    }

    @JSONField(name = "pre")
    public void setPre(int pre) {
        this.pre = pre;
    }

    @JSONField(name = "speTopicList")
    public void setSpeTopicLists(List<SpeTopic> speTopicList) {
        this.speTopicList = speTopicList;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @JSONField(name = "totalNumber")
    public void setTotalNumber(int total) {
        this.totalNumber = total;
    }

    public static class SpeTopic {

        /**
         * Brief and title start as empty strings, so a topic whose reply omits them still yields
         * non-null text. Pics and products start as null.
         */
        private String brief = "";
        private long creationTime = 0;
        private long forumId = 0;
        private boolean isNew = false;
        private List<PicResponse> pics = null;
        private List<ProductItem> products = null;
        private long speTopicId = 0;
        private String title = "";

        public SpeTopic() {
        }

        public String getBrief() {
            return brief;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public long getForumId() {
            return forumId;
        }

        /**
         * The getIsNew/setIsNew pair gives the bean property isNew, which matches the field name.
         */
        public boolean getIsNew() {
            return isNew;
        }

        @JSONField(name = "pics")
        public List<PicResponse> getPics() {
            return pics;
        }

        @JSONField(name = "products")
        public List<ProductItem> getProducts() {
            return products;
        }

        public long getSpeTopicId() {
            return speTopicId;
        }

        public String getTitle() {
            return title;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public void setForumId(long forumId) {
            this.forumId = forumId;
        }

        public void setIsNew(boolean n) {
            this.isNew = n;
        }

        @JSONField(name = "pics")
        public void setPics(List<PicResponse> pics) {
            this.pics = pics;
        }

        @JSONField(name = "products")
        public void setProducts(List<ProductItem> products) {
            this.products = products;
        }

        public void setSpeTopicId(long speTopicId) {
            this.speTopicId = speTopicId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
