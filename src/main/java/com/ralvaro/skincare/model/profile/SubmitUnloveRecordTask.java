/*
 * Asks the server to unlove a topic and removes speTopicId from the topic entries of FavoriteCache
 * once execute returns. The cache removal happens before the response is checked, so it applies
 * even when the server refuses. Only an ApiException leaves the cache untouched. Success is posted
 * only for a non-null response whose error equals CODE_SUCCESS, with the response attached.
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

class SubmitUnloveRecordTask implements Runnable{
    final ProfileHelper model;
    final HttpClient httpClient;
    final SubmitUnloveRequest request;
    final long speTopicId;
    /**
     * A weak reference, so the handler can be collected while the request runs and get() may then
     * return null.
     */
    final WeakReference<Handler> handlerRef;

    SubmitUnloveRecordTask(ProfileHelper model, HttpClient httpClient, SubmitUnloveRequest request, long speTopicId, WeakReference<Handler> handlerRef) {
        this.model = model;
        this.httpClient = httpClient;
        this.request = request;
        this.speTopicId = speTopicId;
        this.handlerRef = handlerRef;
    }

    @Override
    public void run() {
        try {
            PicLoveResponse response = httpClient.execute(request,PicLoveResponse.class);
            // Runs whether or not the response reports success, as long as execute did not throw.
            FavoriteCache.getInstance(DbnApp.getInstance()).removeSpeTopic(speTopicId);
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
