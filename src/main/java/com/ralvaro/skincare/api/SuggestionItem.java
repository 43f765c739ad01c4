package com.ralvaro.skincare.api;

import com.alibaba.fastjson.annotation.JSONField;

public class SuggestionItem {

    private SuggestionBrief brief;

    @JSONField(name = "brief")
    public SuggestionBrief getBrief() {
        return brief;
    }

    /**
     * This stores the value despite the get prefix. The annotation binds it to the "brief" key,
     * and the details pair below works the same way.
     */
    @JSONField(name = "brief")
    public void getBrief(SuggestionBrief brief) {
        this.brief = brief;
    }

    @JSONField(name = "details")
    public SuggestionDetails getDetails() {
        return details;
    }

    @JSONField(name = "details")
    public void getDetails(SuggestionDetails details) {
        this.details = details;
    }

    private SuggestionDetails details;
}
