/*
 * Plain bean with getters and setters for title and description; both are null until set.
 */
package com.ralvaro.skincare.push;

/**
 * What every push content carries: the notification's title and text.
 */
public class BasePushContentMessage {
    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
