package com.ralvaro.skincare.ui;

import android.widget.TextView;

/**
 * Per-row holder for the name, date, count and content text views.
 */
class TextViewHolder {

    TextView nameText;
    TextView dateText;
    TextView countText;
    TextView contentText;
}
