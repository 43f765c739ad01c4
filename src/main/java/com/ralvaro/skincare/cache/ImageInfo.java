package com.ralvaro.skincare.cache;

import android.text.TextUtils;

/**
 * Hold the category and URL information of an image.
 * 
 */
public final class ImageInfo {
    /**
     * Defaults keep both fields non-null, so equals and hashCode dereference them without checks.
     */
    private String category = "default";
    private String url = "default_image_url";

    private ImageInfo() {
    }

    /**
     * Create an instance with only URL. Category will be assigned to default category.
     * @param url   Image URL
     * @return new created instance
     */
    public static ImageInfo createWithUrl(String url) {
        return create(null, url);
    }

    /**
     * Create an instance with a category and a URL of an image.
     * @param category
     * @param url
     * @return new created instance
     */
    public static ImageInfo create(String category, String url) {
        ImageInfo imageInfo = new ImageInfo();

        // Null and "" both map to the default, so create(null, u) equals create("", u).
        imageInfo.category = TextUtils.isEmpty(category) ? "default" : category;
        imageInfo.url = TextUtils.isEmpty(url) ? "default_image_url" : url;

        return imageInfo;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ImageInfo) {
            ImageInfo that = (ImageInfo) obj;
            return this.url.equals(that.url) && this.category.equals(that.category);
        }
        
        // Reached only for null or non-ImageInfo arguments, where identity comparison gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, which keeps it consistent with
        // equals.
        return url.hashCode() + category.hashCode();
    }


    @Override
    public String toString() {
        return "ImageInfo [category=" + category + ", url=" + url + "]";
    }
}
