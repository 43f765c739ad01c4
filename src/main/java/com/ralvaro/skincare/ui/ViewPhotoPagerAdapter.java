/*
 * Builds one photo page per entry of the activity's photos list, on demand as the pager asks for
 * it, and removes pages when they are destroyed. Each page is its own key. A null photos list
 * gives a count of 0.
 */
package com.ralvaro.skincare.ui;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.common.PicInfo;

import uk.co.senab.photoview.PhotoView;

class ViewPhotoPagerAdapter extends PagerAdapter {

    final ViewPhotoActivity activity;
    ViewPhotoPagerAdapter(ViewPhotoActivity activity){
        this.activity = activity;
    }

    public View createPage(ViewGroup container, int position){
        View page = View.inflate(activity, R.layout.view_photo_pager_item, null);
        // A null entry still yields a page, added blank.
        PicInfo pi = activity.photos == null ? null : activity.photos.get(position);
        if (pi != null){
            // Without a URL no image is loaded, but the download button and the index label are
            // still set up.
            if (!TextUtils.isEmpty(pi.getUrl())){
                PhotoView pv = (PhotoView)page.findViewById(R.id.view_photo_pv_picture);
                // Loads under the "original_pic" key, the key PhotoDownloadTask checks in the
                // cache before fetching.
                pv.setImageInfo(ImageInfo.create("original_pic", pi.getUrl()), true, false);
                pv.setOnPhotoTapListener(new PhotoTapFinishListener(activity));
            }
            View downloadView = page.findViewById(R.id.view_photo_download);
            // The PicInfo tag is what the shared downloadClickListener reads to know which photo
            // to save.
            downloadView.setTag(pi);
            downloadView.setOnClickListener(activity.downloadClickListener);
            TextView indexView = (TextView)page.findViewById(R.id.view_photo_index);
            // One-based label, e.g. position 0 of 5 photos shows "( 1/5 )".
            indexView.setText ("( " + (position + 1) + "/" + activity.photos.size() + " )");
        }
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView ((View)object);
    }

    @Override
    public int getCount() {
        return activity.photos == null ? 0 : activity.photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage (container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
