/*
 * Opens the photo viewer from a suggestion detail screen, passing the whole photo list and the
 * tapped photo's index.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final SuggestionDetailActivity activity;
    final ArrayList photos;
    final int position;

    PhotoClickListener(SuggestionDetailActivity suggestionDetailActivity, ArrayList arraylist, int pos) {
    	this.activity = suggestionDetailActivity;
        this.photos = arraylist;
        this.position = pos;
    }

	@Override
	public void onClick(View v) {
		ViewPhotoActivity.start(activity, photos, position, false);
	}
}
