/*
 * Asks the server to remove a post from the user's loved posts and drops postId from
 * FavoriteCache. The removal runs as soon as execute returns, before the response is checked, so
 * the cache forgets the post even on a null or error response. Only a thrown ApiException skips
 * it. Success is posted only for a non-null response with CODE_SUCCESS.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PicLoveResponse;
import com.ralvaro.skincare.api.SubmitUnloveRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

class SubmitUnlovePostTask implements Runnable{
    final ProfileHelper model;
    final HttpClient httpClient;
    final SubmitUnloveRequest request;
    final long postId;
    /**
     * Read via get() at send time, so the handler may already be collected and the value may be
     * null.
     */
    final WeakReference<Handler> handlerRef;

    SubmitUnlovePostTask(ProfileHelper model, HttpClient httpClient, SubmitUnloveRequest request, long postId, WeakReference<Handler> handlerRef) {
        this.model = model;
        this.httpClient = httpClient;
        this.request = request;
        this.postId = postId;
        this.handlerRef = handlerRef;
    }

    @Override
    public void run() {
        try {
            PicLoveResponse response = httpClient.execute(request,PicLoveResponse.class);
            FavoriteCache.getInstance(DbnApp.getInstance()).removeFavPost(postId);
            // Both the null check and the CODE_SUCCESS check must pass; either one failing gives
            // the null-payload failure below.
            if(null!=response && response.getError()==PicLoveResponse.CODE_SUCCESS){
                MessageSender.send(handlerRef.get(),R.id.msg_unlove_post_success,0,0,response);
            }else{
                MessageSender.send(handlerRef.get(),R.id.msg_unlove_post_failure,0,0,null);
            }
        }catch (ApiException ex){
            MessageSender.send(handlerRef.get(),R.id.msg_unlove_post_failure,0,0,ex);
        }
    }
}
