/*
 * Opens a chat message's picture full screen when it is tapped. The listener is bound to one
 * MessageItem when it is built, and the message's image URI is read only at click time. Both the
 * null check and the gallery entry read the URI that the message holds at the moment of the tap.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.common.PicInfo;
import com.ralvaro.skincare.message.MessageItem;

import java.util.ArrayList;

class SixinChatLocalPicClickListener implements View.OnClickListener {
    final SixinChatActivity sixinChatActivity;
    final MessageItem picSource;
    
    SixinChatLocalPicClickListener(SixinChatActivity sixinChatActivity, MessageItem picSource) {
        this.sixinChatActivity = sixinChatActivity;
        this.picSource = picSource;
    }

    /**
     * A message without an image URI ignores the click. Otherwise the URI string opens as a
     * one-item gallery at index 0.
     */
    @Override
    public void onClick(View v) {
        if (picSource.getImageUri() != null) {
            ArrayList<PicInfo> urlList = new ArrayList<PicInfo>();
            urlList.add(PicInfo.createFromPath(picSource.getImageUri().toString()));
            ViewPhotoActivity.start(sixinChatActivity, urlList, 0, false);
        }
    }
}
