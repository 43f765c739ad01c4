/*
 * Caches a share row's icon and label views, kept as the row's tag.
 */
package com.ralvaro.skincare.model.community;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemViewHolder{
	ImageView icon;
	TextView description;
}
