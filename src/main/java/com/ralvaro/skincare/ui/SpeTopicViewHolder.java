/*
 * Holds the five views of one special-topic row, looked up once when the row is inflated.
 */
package com.ralvaro.skincare.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.BannerImageView;

class SpeTopicViewHolder {
	BannerImageView picView;
	TextView titleView;
	TextView monthView;
	TextView dayView;
	ImageView newView;
}
