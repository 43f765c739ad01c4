/*
 * Holds the child views of a simpler comment row than CommentViewHolder. It adds a title view and
 * has no reply, quoted reply or divider views.
 */
package com.ralvaro.skincare.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.KeywordBoardView;
import com.ralvaro.skincare.ui.view.NineGridPhotoView;

class SimpleCommentViewHolder {
        AsyncImageView avatar;
        TextView title;
        TextView name;
        ImageView levelIcon;
        TextView recReason;
        TextView content;
        TextView time;
        TextView position;
        ImageView posterMark;

        NineGridPhotoView photos;

        KeywordBoardView mentionProduct;
    }
