/*
 * Caches the six views of one chat row, filled when ChatAdapter inflates a row and kept as its
 * tag.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AnimationImageView;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class ChatItemHolder {
    AsyncImageView head;
    TextView time;
    TextView contentText;
    AsyncImageView contentPic;
    View uploadingView;
    AnimationImageView progressIcon;
}
