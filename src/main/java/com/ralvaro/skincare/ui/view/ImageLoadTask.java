/*
 * Runs one picture load for an AsyncImageView off the main thread and hands the result back on it.
 * doInBackground tries the cache first. It then chooses by the URL's scheme between downloading
 * and decoding a local Uri, and puts any new picture into the cache before returning it.
 * onPostExecute applies the result only if the view still exists and still wants this picture.
 */
package com.ralvaro.skincare.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralvaro.skincare.cache.ImageCache;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.util.BitmapUtils;
import com.ralvaro.skincare.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

/**
 * Loads the picture of one AsyncImageView: from the image cache (memory or disk), else downloads
 * an http(s) URL, or decodes a local Uri to at most maxSize pixels a side, and caches it under the
 * same key.
 */
class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {
	/**
	 * Weak, so a pending load does not keep a discarded view, or its activity, in memory.
	 */
	private final WeakReference<AsyncImageView> viewRef;
	private final ImageInfo imageInfo;
	private final Context appContext;
	private final int maxSize;

	ImageLoadTask(AsyncImageView view, ImageInfo imageInfo, int maxSize) {
		viewRef = new WeakReference<AsyncImageView>(view);
		this.imageInfo = imageInfo;
		// The application context outlives the view, so the background work holds no activity.
		this.appContext = view.getContext().getApplicationContext();
		this.maxSize = maxSize;
	}

	@Override
	protected Drawable doInBackground(Void... params) {
		ImageCache cache = ImageCache.getInstance(appContext);
		Drawable drawable = cache.getBitmap(imageInfo.getCategory(), imageInfo.getUrl());
		// A task cancelled while it was reading the cache stops here, before any network or decode
		// work.
		if (drawable != null || isCancelled()) {
			return drawable;
		}
		Uri uri = Uri.parse(imageInfo.getUrl());
		String scheme = uri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme)) {
			return download(cache);
		}
		// ImageInfo's stand-in for an empty URL has no scheme: nothing to load.
		if (!"content".equals(scheme) && !"file".equals(scheme)) {
			return null;
		}
		Bitmap bitmap = BitmapUtils.decodeBitmap(appContext, uri, maxSize, maxSize);
		if (bitmap == null) {
			return null;
		}
		return cache.putBitmap(bitmap, imageInfo.getCategory(), imageInfo.getUrl());
	}

	private Drawable download(ImageCache cache) {
		InputStream in = null;
		try {
			in = new URL(imageInfo.getUrl()).openStream();
			return cache.putStream(in, null, imageInfo.getCategory(), imageInfo.getUrl());
		} catch (IOException e) {
			return null;
		} finally {
			// Runs whether or not putStream succeeded; in is still null if opening the URL failed.
			FileUtils.closeQuietly(in);
		}
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		AsyncImageView view = viewRef.get();
		// The view may have been given another picture since, e.g. a recycled list row.
		if (view != null && drawable != null && imageInfo.equals(view.imageInfo)) {
			view.setImageDrawable(drawable);
		}
	}
}
