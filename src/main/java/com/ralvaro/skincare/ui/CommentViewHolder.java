/*
 * Holds the child views of one reply row, so PostDetailAdapter looks them up with findViewById
 * once, stores the holder as the row's tag, and rebinds recycled rows from it without searching
 * the layout again.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.ui.view.KeywordBoardView;
import com.ralvaro.skincare.ui.view.NineGridPhotoView;

class CommentViewHolder {
        AsyncImageView avatar;
        TextView name;
        ImageView levelIcon;
        TextView recReason;
        TextView content;
        TextView time;
        TextView position;
        ImageView posterMark;
        View replyView;
        NineGridPhotoView photos;
        TextView ruser;
        /**
         * The ref fields belong to the quoted earlier reply that a row can show inside refLayout.
         */
        View refLayout;
        TextView refUser;
        TextView refTime;
        TextView refContent;
        TextView refPosition;
        ImageView refPosterMark;

        View divider;

        KeywordBoardView mentionProduct;
    }
