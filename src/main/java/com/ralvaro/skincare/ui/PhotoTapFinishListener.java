/*
 * Closes ViewPhotoActivity when the photo is tapped anywhere; the tap coordinates are ignored.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ViewPhotoActivity activity;

    PhotoTapFinishListener(ViewPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.activity.finish();
    }
}
