package com.ralvaro.skincare.dao;

import de.greenrobot.dao.Property;

public class SpeTopicDao$Properties {
        /**
         * Ordinal 0 and SPE_TOPIC_ID must match createTable and the read offsets.
         */
        public final static Property SpeTopicId = new Property(0, Long.class, "SpeTopicId", true, "SPE_TOPIC_ID");
}
