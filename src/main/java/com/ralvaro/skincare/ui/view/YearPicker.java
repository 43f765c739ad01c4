/*
 * A NumberPicker that offers years from a fixed first year up to the current calendar year, starts
 * on a default year and lets callers preselect a saved year.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Picks a year between 1900 and this year; it starts at 1990.
 */
public class YearPicker extends NumberPicker {
	private static final int FIRST_YEAR = 1900;
	private static final int DEFAULT_YEAR = 1990;

	public YearPicker(Context context) {
		super(context);
		init();
	}

	public YearPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setMinValue(FIRST_YEAR);
		// The upper limit is read from the device clock once, when the view is built.
		setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
		setWrapSelectorWheel(false);
		// Keeps the inner text field from taking focus, so the year is picked by scrolling rather
		// than by typing.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setValue(DEFAULT_YEAR);
	}

	/**
	 * A year outside the range (e.g. -1, none saved yet) leaves the picker where it is.
	 */
	public void setCurrentYear(int year) {
		if (year >= getMinValue() && year <= getMaxValue()) {
			setValue(year);
		}
	}

	public int getYear() {
		return getValue();
	}
}
