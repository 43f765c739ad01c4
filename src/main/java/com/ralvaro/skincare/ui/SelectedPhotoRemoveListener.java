/*
 * Takes a photo out of the pick selection: the PhotoItem comes from the tapped view's tag, and the
 * bound view is removed from the selected panel.
 */
package com.ralvaro.skincare.ui;

import android.view.View;

import com.ralvaro.skincare.ui.PickPhotoActivity.PhotoItem;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class SelectedPhotoRemoveListener implements View.OnClickListener{

	final PickPhotoActivity activity;
	final AsyncImageView view;
	
	SelectedPhotoRemoveListener(PickPhotoActivity activity, AsyncImageView view){
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		PhotoItem item = (PhotoItem)v.getTag();
		activity.selectedItems.remove(item);
		activity.selectedPanel.removeView(view);
		// Refreshing the grid clears the photo's selected background.
		activity.photoAdapter.notifyDataSetChanged();
		activity.selectedCountText.setText("(" + activity.selectedItems.size() + "/" + activity.photoLimit + ")");
		// Example: a limit of 9 with 9 selected, minus one, shows "(8/9)" and enables the camera
		// button again.
		if(activity.selectedItems.size() >= activity.photoLimit){
			activity.cameraButton.setEnabled(false);
		}else{
			activity.cameraButton.setEnabled(true);
		}
	}

}
