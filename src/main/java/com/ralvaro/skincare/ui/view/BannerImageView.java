/*
 * Keeps the picture's reported width and height next to the image load, so onMeasure can size the
 * view to the same aspect ratio. setPic stores them, starts the load and asks for a new layout.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.cache.ImageInfo;

/**
 * AsyncImageView for the wide picture of a topic: it shows the original picture of a
 * PicResponse, and when the picture gives its size the view's height follows its width in that
 * ratio.
 */
public class BannerImageView extends AsyncImageView {
	private int picWidth = 0;
	private int picHeight = 0;

	public BannerImageView(Context context) {
		super(context);
	}

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null shows the placeholder.
	 */
	public void setPic(PicResponse pic) {
		if (pic == null) {
			picWidth = 0;
			picHeight = 0;
			setImageInfo(null);
		} else {
			picWidth = pic.getWidth();
			picHeight = pic.getHeight();
			setImageInfo(ImageInfo.createWithUrl(pic.getOrgImg()));
		}
		// The stored size may change even when the view's width does not, so every call asks for a
		// new measure.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (picWidth > 0 && picHeight > 0) {
			int width = getMeasuredWidth();
			// For example, a 1200 by 400 picture in a 360 pixel wide view gives 360 * 400 / 1200 =
			// 120 pixels high. A size of 0 on either side keeps the height that super measured.
			setMeasuredDimension(width, width * picHeight / picWidth);
		}
	}
}
