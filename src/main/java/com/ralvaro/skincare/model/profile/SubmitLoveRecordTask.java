/*
 * Marks a topic as loved on the server through the injected HttpClient. Only when the response
 * carries CODE_SUCCESS does it add speTopicId to the topic entries of FavoriteCache and then post
 * the love success id. A null or unsuccessful response posts failure with null, and a thrown
 * ApiException posts failure with the exception. The cache is not touched on either failure path.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PicLoveResponse;
import com.ralvaro.skincare.api.SubmitLoveRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

class SubmitLoveRecordTask implements Runnable{
    final ProfileHelper model;
    final HttpClient httpClient;
    final SubmitLoveRequest request;
    final long speTopicId;
    /**
     * Weak, so the task never keeps the handler alive, and each get() may return null.
     */
    final WeakReference<Handler> handlerRef;

    SubmitLoveRecordTask(ProfileHelper model, HttpClient httpClient, SubmitLoveRequest request, long speTopicId, WeakReference<Handler> handlerRef) {
        this.model = model;
        this.httpClient = httpClient;
        this.request = request;
        this.speTopicId = speTopicId;
        this.handlerRef = handlerRef;
    }

    @Override
    public void run() {
        try {
            PicLoveResponse response = httpClient.execute(request, PicLoveResponse.class);
            if(null!=response){
                if(response.getError()==PicLoveResponse.CODE_SUCCESS){
                    // The cache is written first, so by the time the success message is handled
                    // the topic is already recorded.
                    FavoriteCache.getInstance(DbnApp.getInstance()).addSpeTopic(speTopicId);
                    MessageSender.send(handlerRef.get(),R.id.msg_love_post_success,0,0,response);
                }else{
                    MessageSender.send(handlerRef.get(),R.id.msg_love_post_failure,0,0,null);
                }
            }else{
                MessageSender.send(handlerRef.get(),R.id.msg_love_post_failure,0,0,null);
            }
        }catch (ApiException ex){
            MessageSender.send(handlerRef.get(),R.id.msg_love_post_failure,0,0,ex);
        }
    }
}
