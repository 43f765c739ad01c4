/*
 * Holds the views of one post row: thumbnail, name, content, date and count.
 */
package com.ralvaro.skincare.ui;

import android.view.View;
import android.widget.TextView;

/**
 * 帖子子项
 */
class PostItemHolder{

    View thumbView;
    TextView nameText;
    TextView contentText;
    TextView dateText;
    TextView countText;
}
