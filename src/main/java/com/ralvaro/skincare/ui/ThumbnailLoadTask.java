/*
 * Loads one photo thumbnail off the main thread for a grid cell and shows it only if the cell
 * still displays the same photo. It first tries the image cache, then decodes either a MediaStore
 * micro thumbnail by photo id or a scaled bitmap from the Uri, and stores the result in the cache
 * under the same key. The view is held weakly, and cancellation is checked between steps so a
 * cancelled load stops early.
 */
package com.ralvaro.skincare.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageCache;
import com.ralvaro.skincare.ui.view.AsyncImageView;
import com.ralvaro.skincare.util.BitmapUtils;

import java.lang.ref.WeakReference;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Drawable>{

	/**
	 * Weak, so a pending task does not keep a discarded view alive.
	 */
	private WeakReference<ImageView> imageRef;
	private long photoId;
	private Uri imageUri;
	
	public ThumbnailLoadTask(ImageView image, Uri imageUri, long photoId){
		imageRef = new WeakReference<ImageView>(image);
		this.imageUri = imageUri;
		this.photoId = photoId;
		// The placeholder colour is set at construction, on the caller's thread, so the cell drops
		// the previous photo while loading.
		image.setImageDrawable(new ColorDrawable(DbnApp.getContext().getResources().getColor(R.color.blog_pic_default_bg)));
	}

	@Override
	protected Drawable doInBackground(Void... params) {
		return loadThumbnail(params);
	}

	@Override
	protected void onPostExecute(Drawable thumbnail) {
		showThumbnail(thumbnail);
	}
	
	protected Drawable loadThumbnail(Void...voids){
		Drawable drawable = null;
		if(isCancelled()){
			return null;
		}
		// A photo without a MediaStore id (photoId 0) is cached under its Uri instead.
		drawable = ImageCache.getInstance(DbnApp.getContext()).
				getBitmap("original_pic", "prefix_thumbnail" + (photoId != 0 ? photoId : imageUri));
		// A cache hit returns at once, skipping the pause and any decode.
		if(drawable != null){
			return drawable;
		}
		// The cancel check after this 200 ms pause lets a task cancelled during it, such as one
		// for a cell rebound to another photo, return before decoding.
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
		}

		if (isCancelled()) {
			return null;
		}
		
		Bitmap thumbnail = null;
		if(photoId!=0){
			PickPhotoActivity.logDebug("Decode thumbnail using API <><><><><><><><><><>");
			thumbnail = MediaStore.Images.Thumbnails
					.getThumbnail(DbnApp.getContext().getContentResolver(),photoId,
							MediaStore.Images.Thumbnails.MICRO_KIND, null);
			
		}else{
			PickPhotoActivity.logDebug("Decode thumbnail by scaling <><><><><><><><><><>");
			thumbnail = BitmapUtils.decodeBitmap(DbnApp.getContext(),
					imageUri, 77, 77);
		}
		if(thumbnail==null) return null;
		
		if(isCancelled()) return null;
		PickPhotoActivity.logDebug("Thumbnail Size: width=" + thumbnail.getWidth() + " height=" + thumbnail.getHeight());
		// The returned drawable is the one the cache builds from the bitmap; a recycled bitmap
		// yields null and nothing is shown.
		if(!thumbnail.isRecycled()){
			drawable = ImageCache.getInstance(DbnApp.getContext()).
				putBitmap(thumbnail, "original_pic", "prefix_thumbnail" + (photoId != 0 ? photoId : imageUri));
		}
		return drawable;
	}
	
	protected void showThumbnail(Drawable thumbnail){
		super.onPostExecute(thumbnail);
		
		ImageView image = null;
		if(imageRef == null){
			image = null;
		}else{
			image = (AsyncImageView) imageRef.get();
		}
		if(image == null) return;
		
		if(thumbnail == null) return;
		
		// A view without a photo-id tag never receives the image.
		if(image.getTag(R.id.tag_photo_orig_url)!=null){
			long shownPhotoId = (Long)image.getTag(R.id.tag_photo_orig_url);
			if(photoId == shownPhotoId){//如果url仍然相等，说明imageview没有被移用到其他位置
				image.setImageDrawable(thumbnail);
			}
		}
	}
}
