package com.ralvaro.skincare.ui;

import com.ralvaro.skincare.ui.view.AsyncImageView;

/**
 * Caches the single thumbnail view of a photo grid cell.
 */
class PhotoItemViewHolder{
	AsyncImageView thumbnail;
}
