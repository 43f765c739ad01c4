package com.ralvaro.skincare.ui;

import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;

/**
 * Caches an album row's thumbnail, name and count views.
 */
class PhotoAlbumViewHolder{
	
	AsyncImageView thumbnail;
	TextView nameView;
	TextView countView;
}
