/*
 * setImageInfo is the single entry point. It cancels the load in flight and records the wanted
 * picture. It then shows the placeholder for null, shows a drawable from the memory cache at once,
 * or shows the placeholder while a new ImageLoadTask runs on the shared thread pool. The task
 * compares imageInfo when it finishes, so only the latest request reaches the view.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageCache;
import com.ralvaro.skincare.cache.ImageInfo;

/**
 * ImageView that shows the picture of an {@link ImageInfo} (an http URL or a content/file Uri).
 * A picture in the memory cache shows at once; otherwise the placeholder shows while
 * {@link ImageLoadTask} reads it from the cache or its source off the main thread.
 */
public class AsyncImageView extends ImageView {
	/**
	 * The picture this view should show; a load that finishes for another one is dropped.
	 */
	ImageInfo imageInfo = null;
	private int placeHolderResourceId = 0;
	private ImageLoadTask loadTask = null;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shown while loading, when the load fails and for a null ImageInfo. Without one a plain grey
	 * fill shows.
	 */
	public void setPlaceHolderResourceId(int resId) {
		placeHolderResourceId = resId;
	}

	public void setImageInfo(ImageInfo info) {
		if (loadTask != null) {
			// cancel(false) lets a running load go on, but AsyncTask then calls onCancelled
			// instead of onPostExecute, so an old picture cannot land after a newer request.
			loadTask.cancel(false);
			loadTask = null;
		}
		imageInfo = info;
		if (info == null) {
			showPlaceHolder();
			return;
		}
		Drawable cached = ImageCache.getInstance(getContext()).getBitmapFromMemory(info.getCategory(),
				info.getUrl(), null);
		if (cached != null) {
			setImageDrawable(cached);
			return;
		}
		showPlaceHolder();
		// Local pictures are decoded to at most the longer screen side: for example, a 1080 by
		// 1920 screen gives 1920 pixels a side.
		int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().heightPixels);
		loadTask = new ImageLoadTask(this, info, maxSize);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void showPlaceHolder() {
		if (placeHolderResourceId != 0) {
			setImageResource(placeHolderResourceId);
		} else {
			setImageDrawable(new ColorDrawable(getResources().getColor(R.color.blog_pic_default_bg)));
		}
	}
}
