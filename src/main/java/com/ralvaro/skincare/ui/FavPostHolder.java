package com.ralvaro.skincare.ui;

import android.widget.TextView;

/**
 * Cached text views of one favourite-post row, kept in the row's tag.
 */
class FavPostHolder{
    TextView title;
    TextView commentsNum;
    TextView name;
    TextView time;
}
