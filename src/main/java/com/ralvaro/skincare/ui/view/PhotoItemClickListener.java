/*
 * Forwards item clicks in the upload grid to PhotoSetUploadView's itemListener with the clicked
 * position; it does nothing when no listener is set.
 */
package com.ralvaro.skincare.ui.view;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoSetUploadView uploadView;

    PhotoItemClickListener(PhotoSetUploadView uploadView) {
        this.uploadView = uploadView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        if (uploadView.itemListener != null) {
            uploadView.itemListener.onItemSelected(position);
        }
    }
}
