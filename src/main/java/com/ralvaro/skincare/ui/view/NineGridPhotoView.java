/*
 * setPics keeps up to nine pictures and reuses child AsyncImageViews by index, adding or removing
 * children so there is one per picture. Each child gets the small thumbnail, or the original
 * picture when there is none. onMeasure and onLayout both take the cell side from getCellSize,
 * which subclasses may override, and put child i at column i % 3 and row i / 3.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.cache.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in rows of three, each cell a square a third of the width wide. A tap opens
 * the photo viewer on all of them through PhotoClickListener.
 */
public class NineGridPhotoView extends ViewGroup {
	private static final int COLUMNS = 3;
	private static final int MAX_PHOTOS = 9;

	/**
	 * The pictures shown, at most nine.
	 */
	List<PicResponse> photos = new ArrayList<PicResponse>();

	/**
	 * Told of a tap after the viewer starts, when set.
	 */
	PhotoClickCallback photoClickCallback = null;

	/**
	 * Gap between cells, in pixels.
	 */
	final int spacing;

	public NineGridPhotoView(Context context) {
		this(context, null);
	}

	public NineGridPhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (4 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Null or an empty list shows nothing.
	 */
	public void setPics(List<PicResponse> pics) {
		// A new list on each call, so the caller's list is only read and never kept.
		photos = new ArrayList<PicResponse>();
		if (pics != null) {
			// For example, twelve pictures keep only the first nine.
			photos.addAll(pics.subList(0, Math.min(pics.size(), MAX_PHOTOS)));
		}
		while (getChildCount() > photos.size()) {
			// Extra children are removed from the end, so the children that stay still match the
			// index their click listener holds.
			removeViewAt(getChildCount() - 1);
		}
		for (int i = 0; i < photos.size(); i++) {
			AsyncImageView image;
			if (i < getChildCount()) {
				image = (AsyncImageView) getChildAt(i);
			} else {
				image = new AsyncImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The index is given once, when the child is made. Reused children keep their
				// listener, which still fits because child i always shows picture i.
				image.setOnClickListener(new PhotoClickListener(this, i));
				addView(image);
			}
			PicResponse pic = photos.get(i);
			String url = TextUtils.isEmpty(pic.getSmallThumb()) ? pic.getOrgImg() : pic.getSmallThumb();
			image.setImageInfo(ImageInfo.create("forum_thumbnail", url));
		}
		requestLayout();
	}

	/**
	 * Side of one square cell for the given width of the grid.
	 */
	int getCellSize(int width) {
		// For example, a 300 pixel grid with 8 pixels of spacing gives (300 - 16) / 3 = 94 pixels
		// a side.
		return (width - (COLUMNS - 1) * spacing) / COLUMNS;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cell = getCellSize(width - getPaddingLeft() - getPaddingRight());
		int count = getChildCount();
		// Rounds up, so four or five pictures need two rows.
		int rows = (count + COLUMNS - 1) / COLUMNS;
		int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(cellSpec, cellSpec);
		}
		// For example, two rows of 94 pixels with 8 pixels of spacing give 196 pixels; no pictures
		// give a height of 0.
		int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cell = getCellSize(r - l - getPaddingLeft() - getPaddingRight());
		for (int i = 0; i < getChildCount(); i++) {
			int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
			int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
			getChildAt(i).layout(left, top, left + cell, top + cell);
		}
	}
}
