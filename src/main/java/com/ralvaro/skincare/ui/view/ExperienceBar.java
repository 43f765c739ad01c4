/*
 * A TextView that shows an experience count by formatting the integer into the experience_format
 * string resource; it keeps no state of its own.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvaro.skincare.R;

/**
 * Shows a user's experience points.
 */
public class ExperienceBar extends TextView {
	public ExperienceBar(Context context) {
		super(context);
	}

	public ExperienceBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setExperience(int experience) {
		setText(getResources().getString(R.string.experience_format, experience));
	}
}
