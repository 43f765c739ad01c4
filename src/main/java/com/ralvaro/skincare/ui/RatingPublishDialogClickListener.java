package com.ralvaro.skincare.ui;

import android.content.DialogInterface;

/**
 * Removes the photo at the given position when the dialog is confirmed.
 */
class RatingPublishDialogClickListener implements DialogInterface.OnClickListener {
    final RatingPublishAcitivity activity;
    final int position;

    /**
     * The position is fixed when the dialog is built. The pressed button (which) is ignored, so
     * any button routed here removes the photo.
     */
    RatingPublishDialogClickListener(RatingPublishAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.ratingManager.removeImage(position);
    }
}
