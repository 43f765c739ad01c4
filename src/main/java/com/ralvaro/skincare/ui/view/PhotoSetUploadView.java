/*
 * A GridView in four columns with 6dp spacing. Its adapter and item click listener are built with
 * this view and read uploadItems and itemListener from it. setUploadItems swaps the list and tells
 * the adapter to refresh.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for a post, four a row, followed by an "add" tile while there are fewer than
 * nine. It grows to show all its rows. Taps go to the PhotoSetItemListener by position.
 */
public class PhotoSetUploadView extends GridView {
	/**
	 * PhotoSetUploader.PhotoUploadItem entries.
	 */
	List<?> uploadItems = new ArrayList<Object>();
	PhotoSetItemListener itemListener = null;
	private final PhotoSetAdapter adapter;

	public PhotoSetUploadView(Context context) {
		this(context, null);
	}

	public PhotoSetUploadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int spacing = (int) (6 * getResources().getDisplayMetrics().density);
		setNumColumns(4);
		setHorizontalSpacing(spacing);
		setVerticalSpacing(spacing);
		adapter = new PhotoSetAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(new PhotoItemClickListener(this));
	}

	public void setUploadItems(List<?> items) {
		// Null becomes an empty list, so the adapter always has a list to read.
		uploadItems = items == null ? new ArrayList<Object>() : items;
		adapter.notifyDataSetChanged();
	}

	public void setPhotoSetItemListener(PhotoSetItemListener listener) {
		itemListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST height of Integer.MAX_VALUE >> 2 makes GridView measure all its rows rather
		// than a scrolling window; the shift keeps the size within the bits a MeasureSpec holds
		// for it.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
