/*
 * Click handler for one cell of NineGridPhotoView. It builds a PicInfo list from the
 * original-image path of every photo in the grid, opens ViewPhotoActivity at this cell's position,
 * then notifies the grid's callback if one is set.
 */
package com.ralvaro.skincare.ui.view;

import android.view.View;

import com.ralvaro.skincare.api.PicResponse;
import com.ralvaro.skincare.common.PicInfo;
import com.ralvaro.skincare.ui.ViewPhotoActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {
    final NineGridPhotoView gridView;
    final int position;
    PhotoClickListener(NineGridPhotoView gridView, int position) {
        this.gridView = gridView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList<PicInfo> files = new ArrayList<PicInfo>();
        // Rebuilt on each click from the grid's current photos.
        for (PicResponse photoSet : gridView.photos) {
            files.add(PicInfo.createFromPath(photoSet.getOrgImg()));
        }
        ViewPhotoActivity.start(gridView.getContext(), files, position, false);
        if (gridView.photoClickCallback != null) {
            gridView.photoClickCallback.onPhotoClick(view, position);
        }
    }
}
