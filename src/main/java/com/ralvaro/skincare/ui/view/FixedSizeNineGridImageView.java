/*
 * Overrides only the cell size of the nine grid, so the base class's measuring and layout place
 * squares of the same size in rows of three whatever the grid's width.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NineGridPhotoView whose cells keep one fixed size (70dp) whatever the width (the small
 * pictures of a product review).
 */
public class FixedSizeNineGridImageView extends NineGridPhotoView {
	private final int cellSize;

	public FixedSizeNineGridImageView(Context context) {
		this(context, null);
	}

	public FixedSizeNineGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converted to pixels once: for example, 70 * 2.0 density gives 140 pixels.
		cellSize = (int) (70 * getResources().getDisplayMetrics().density);
	}

	@Override
	int getCellSize(int width) {
		return cellSize;
	}
}
