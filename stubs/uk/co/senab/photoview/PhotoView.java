/*
 * Stand-in for the PhotoView the app was built with, which loads an ImageInfo (the served PhotoView
 * 1.2.4 has no setImageInfo). This one is the app's AsyncImageView, zoomed and tapped through the
 * served library's PhotoViewAttacher. It takes the place of the library's own PhotoView class.
 */
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.ui.view.AsyncImageView;

public class PhotoView extends AsyncImageView {
	private final PhotoViewAttacher attacher;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	/**
	 * What the two flags of the app's PhotoView did is not known; the picture loads as
	 * AsyncImageView loads it.
	 */
	public void setImageInfo(ImageInfo info, boolean flag1, boolean flag2) {
		setImageInfo(info);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Called by ImageView's constructor too, before the attacher exists.
		if (attacher != null) {
			attacher.update();
		}
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}
}
