package com.ralvaro.skincare.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity FavPost.
 */
public class FavPostDao$Properties {
    /**
     * Ordinal 0 and POST_ID must match createTable and the cursor offsets.
     */
    public final static Property PostId = new Property(0, Long.class, "postId", true, "POST_ID");
}
