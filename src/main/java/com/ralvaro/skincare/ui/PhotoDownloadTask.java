/*
 * Saves a photo in the background and reports the outcome as a notification. doInBackground and
 * onPostExecute only delegate to downloadPhoto and showDownloadResult. The cached original bitmap
 * is tried first, then the image is read from its uri.
 */
package com.ralvaro.skincare.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.cache.ImageCache;
import com.ralvaro.skincare.push.NotificationHelper;
import com.ralvaro.skincare.util.BitmapUtils;

import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

/**
 * 保存图片的异步任务
 */
class PhotoDownloadTask extends AsyncTask<Void, Void, Boolean> {

    private Context appContext;

    private Uri uri = null;

    public PhotoDownloadTask(Uri uri, Context context){
        this.uri = uri;
        this.appContext = context.getApplicationContext();
    }

    /**
     * Runs on the background thread. If a cached bitmap exists and saving it returns a path, that
     * counts as success. Otherwise, or if there is no cached bitmap, the image is saved straight
     * from the uri, and a non-null path means success. A null uri gives false.
     */
    protected Boolean downloadPhoto(Void... params) {
        if(uri != null){
            Context appContext = DbnApp.getAppContext();
            ImageCache imageCache = ImageCache.getInstance(appContext);
            // Looks up the same "original_pic" cache key that ViewPhotoPagerAdapter loads images
            // under.
            CacheableBitmapDrawable bmDrawable = imageCache.getBitmap("original_pic",  uri.toString());
            Bitmap bm = null;
            if(bmDrawable != null && bmDrawable.getBitmap() != null){
                bm  = bmDrawable.getBitmap();
                ViewPhotoActivity.log("=====Get Bitmap from Cache======");
                String result = BitmapUtils.saveBitmap(appContext, bm, 0, true);
                if(result != null){
                    return true;
                }
            }

            //从URI直接获取图片
            ViewPhotoActivity.log("=====Retrieve from URI====== " + uri.toString());
            String result = BitmapUtils.saveImageFromUri(DbnApp.getAppContext(), uri, 0);
            if(result != null){
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread after the download and picks the success or failure text for a
     * notification.
     */
    protected void showDownloadResult(Boolean result){
        super.onPostExecute(result);
        if(result){
            NotificationHelper
                    .getInstance(this.appContext)
                    .showSimpleNotification(appContext.getString(R.string.download_over_success) ,appContext.getString(R.string.download_over_success), "");
        }else{
            NotificationHelper
                    .getInstance(this.appContext)
                    .showSimpleNotification(appContext.getString(R.string.download_over_fail) ,appContext.getString(R.string.download_over_fail), "");
        }

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return downloadPhoto(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
       showDownloadResult(result);
    }
}
