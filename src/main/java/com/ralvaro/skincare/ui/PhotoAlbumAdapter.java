/*
 * Lists PickPhotoActivity's photo folders, showing each folder's cover, name and photo count in a
 * pick_photo_album_item row. It reads activity.buckets on every call, so changes show after
 * notifyDataSetChanged.
 */
package com.ralvaro.skincare.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.ui.view.AsyncImageView;

class PhotoAlbumAdapter extends BaseAdapter{

	final PickPhotoActivity activity;
	
	PhotoAlbumAdapter(PickPhotoActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a newly inflated row gets this holder; either way the holder is then read back from
		// the view's tag.
		PhotoAlbumViewHolder holder = new PhotoAlbumViewHolder();
		if(convertView == null){
			convertView = View.inflate(activity, R.layout.pick_photo_album_item, null);
			holder.thumbnail = (AsyncImageView) convertView.findViewById(R.id.pick_photo_album_thumbnail);
			holder.nameView = (TextView) convertView.findViewById(R.id.pick_photo_album_name);
			holder.countView = (TextView) convertView.findViewById(R.id.pick_photo_album_photo_count);
			convertView.setTag(holder);
		}
		
		PhotoAlbum album = activity.buckets.get(position);
		holder = (PhotoAlbumViewHolder) convertView.getTag();
		// A missing cover sets null image info so a recycled row doesn't keep another album's
		// cover.
		if(album.coverUri!=null){
			holder.thumbnail.setImageInfo(ImageInfo.createWithUrl(album.coverUri.toString()));
		}else{
			holder.thumbnail.setImageInfo(null);
		}
		// The same reset for the name: an empty or null name clears the old text.
		if(!TextUtils.isEmpty(album.name)){
			holder.nameView.setText(album.name);
		}else{
			holder.nameView.setText("");
		}
		// Shows, for example, "(12)" for a folder of 12 photos.
		holder.countView.setText("(" + album.photoCount + ")");
		
		return convertView;
	}

}
