/*
 * Field bag with no logic; all four views stay null until a row assigns them.
 */
package com.ralvaro.skincare.ui;

import android.widget.TextView;

/**
 * Per-row holder for a forum post's title, user name, time and reply count text views.
 */
class ForumPostHolder {

    TextView titleText;
    TextView nameText;
    TextView timeText;
    TextView replyCountText;
}
