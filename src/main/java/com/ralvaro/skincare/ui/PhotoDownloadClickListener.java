/*
 * On a tap, reads the PicInfo stored in the view's tag, posts an in-progress notification and
 * starts a PhotoDownloadTask for its URL.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.common.PicInfo;
import com.ralvaro.skincare.push.NotificationHelper;

class PhotoDownloadClickListener implements View.OnClickListener {
    Context appContext;

    public PhotoDownloadClickListener(Context context){
        // Only the application context is kept, so the listener holds no reference to an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void onClick(View v){
        // The tag must be a PicInfo, as ViewPhotoPagerAdapter sets it; an untagged view does
        // nothing.
        PicInfo info = (PicInfo) v.getTag();
        if (info != null){

            NotificationHelper
                    .getInstance(this.appContext)
                    .createNotification(appContext.getString(R.string.is_downloading) ,appContext.getString(R.string.is_downloading), "");
            PhotoDownloadTask task = new PhotoDownloadTask(Uri.parse(info.getUrl()), this.appContext);
            task.execute();
        }
    }
}
