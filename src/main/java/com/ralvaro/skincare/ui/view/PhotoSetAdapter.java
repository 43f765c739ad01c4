/*
 * Adapter for the photo upload grid, backed by PhotoSetUploadView's uploadItems. It has one cell
 * per item plus a trailing add-photo cell. A cell whose item has a URI loads that image as a
 * thumbnail; the add cell, or an item with a null URI, shows the add icon and the add-photo label
 * instead.
 */
package com.ralvaro.skincare.ui.view;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.model.publish.PhotoSetUploader;
import com.ralvaro.skincare.util.Logger;

class PhotoSetAdapter extends BaseAdapter {

    final PhotoSetUploadView uploadView;

    PhotoSetAdapter(PhotoSetUploadView uploadView) {
        this.uploadView = uploadView;
    }

    @Override
    public int getCount() {
        // The add cell is dropped only at exactly nine items: 3 items give 4 cells, and 9 give 9
        // cells.
        return uploadView.uploadItems.size() == 9 ? uploadView.uploadItems.size() :
                uploadView.uploadItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the trailing add cell.
        return position < uploadView.uploadItems.size() ? uploadView.uploadItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        Uri uri = null;
        PhotoItemHolder holder = new PhotoItemHolder();
        if (v == null) {
            v = View.inflate(uploadView.getContext(), R.layout.publish_work_add_photo_item, null);
            holder.image = (AsyncImageView) v.findViewById(R.id.publish_work_item_photo);
            v.setTag(holder);
        }
        // The holder is read from the tag for both newly inflated and recycled views.
        holder = (PhotoItemHolder) v.getTag();
        if (i < uploadView.uploadItems.size()) {
            // The cast requires every upload item to be a PhotoSetUploader.PhotoUploadItem.
            PhotoSetUploader.PhotoUploadItem photoItem = (PhotoSetUploader.PhotoUploadItem) uploadView.uploadItems.get(i);
            uri = photoItem.getUri();
        }

        if (uri != null) {
            holder.image.setImageInfo(ImageInfo.create("forum_thumbnail", uri.toString()));
        } else {
            //图标
            Logger.log("PhotoSetUploader>>>>>>>>>>>>>>>> show add pic icon");
            holder.image.setImageResource(R.drawable.publish_add_pic);
        }
        // The add-photo label shows exactly when the cell displays the add icon.
        v.findViewById(R.id.publish_add_photo_word).setVisibility(uri == null ? View.VISIBLE : View.GONE);
        return v;
    }
}
