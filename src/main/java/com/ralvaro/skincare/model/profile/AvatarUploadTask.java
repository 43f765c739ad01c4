/*
 * Decodes the image at uri into a bitmap, writes it out as a JPEG file and uploads that file as
 * the user's avatar by running ChangeUserInfoTask on the same thread. Every failure before the
 * upload starts posts the avatar-failure id to handler. Once the upload starts, ChangeUserInfoTask
 * gets both the success and failure ids and does the reporting.
 */
package com.ralvaro.skincare.model.profile;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ModifyAvatarRequest;
import com.ralvaro.skincare.util.BitmapUtils;
import com.ralvaro.skincare.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class AvatarUploadTask implements Runnable {
    final ProfileHelper model;
    final Uri uri;
    final long userId;
    final Handler handler;

    AvatarUploadTask(ProfileHelper model, Uri uri, long userId, Handler handler) {
        this.model = model;
        this.uri = uri;
        this.userId = userId;
        this.handler = handler;
    }

    @Override
    public void run() {
       // The millisecond timestamp gives each attempt its own file name; a null result means no
       // file could be created and goes to the outer else branch.
       File imageToBeUploaded = BitmapUtils.createImageFile("avatar_"+System.currentTimeMillis()+".jpg");
       if(null!=imageToBeUploaded){
           FileOutputStream fos = null;
           try {
               // The stream is opened before decoding, so finally must close it even when decoding
               // or compressing fails.
               fos = new FileOutputStream(imageToBeUploaded);
               // The two 512 arguments are the size bounds passed to BitmapUtils.decodeBitmap, and
               // a null bitmap is reported as failure.
               Bitmap avatarBmp = BitmapUtils.decodeBitmap(model.context,uri,512,512);
               if(null!=avatarBmp){
                   // JPEG quality 90 is written straight into fos, and a false return sends
                   // failure instead of uploading a partial file.
                   if(avatarBmp.compress(Bitmap.CompressFormat.JPEG,90,fos)){
                       ModifyAvatarRequest newReq =
                               new ModifyAvatarRequest.Builder(userId,Uri.fromFile(imageToBeUploaded)).create();
                       // run() is called directly rather than posted, so the upload finishes on
                       // this thread before finally closes the stream.
                       new ChangeUserInfoTask(model.context,
                               newReq,
                               R.id.msg_change_avatar_photo_success,
                               R.id.msg_change_avatar_photo_failure,
                               handler).run();
                   }else{
                       handler.sendEmptyMessage(R.id.msg_change_avatar_photo_failure);
                   }
               }else{
                   handler.sendEmptyMessage(R.id.msg_change_avatar_photo_failure);
               }
           } catch (FileNotFoundException e) {
               handler.sendEmptyMessage(R.id.msg_change_avatar_photo_failure);
           } finally{
               // Reached on every path inside the try, including the FileNotFoundException path
               // where fos is still null.
               FileUtils.closeQuietly(fos);
           }
       }else{
           handler.sendEmptyMessage(R.id.msg_change_avatar_photo_failure);
       }
    }
}
