/*
 * Caches one session row's views so PrivateMessageSessionAdapter binds them without repeated
 * lookups.
 */
package com.ralvaro.skincare.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralvaro.skincare.ui.view.AsyncImageView;

class SessionViewHolder {
	
	ImageView readFlag;
	
	AsyncImageView userPhoto;
	
	TextView userName;
	
	TextView time;
	
	TextView messageText;
}
