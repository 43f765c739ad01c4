/*
 * Pairs a SuggestionBrief with its SuggestionDetails under the JSON keys brief and details, filled
 * through the annotated setters.
 */
package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class SuggestionItem {

    private SuggestionBrief brief;

    @JSONField(name = "brief")
    public SuggestionBrief getBrief() {
        return brief;
    }

    @JSONField(name = "brief")
    public void setBrief(SuggestionBrief brief) {
        this.brief = brief;
    }

    @JSONField(name = "details")
    public SuggestionDetails getDetails() {
        return details;
    }

    @JSONField(name = "details")
    public void setDetails(SuggestionDetails details) {
        this.details = details;
    }

    /**
     * Declared after the accessors, which does not matter, because the annotations fix the keys.
     */
    private SuggestionDetails details;
}
