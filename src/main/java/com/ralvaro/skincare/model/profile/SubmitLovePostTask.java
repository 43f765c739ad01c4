/*
 * Marks a post as loved on the server through the injected HttpClient. Only on CODE_SUCCESS does
 * it record postId in the shared FavoriteCache and then post success with the response. A null or
 * unsuccessful response posts failure with null, and an ApiException posts failure with the
 * exception. In all three failure cases the cache is left unchanged.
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

class SubmitLovePostTask implements Runnable{
    final ProfileHelper model;
    final HttpClient httpClient;
    final SubmitLoveRequest request;
    final long postId;
    /**
     * Held weakly so the task does not keep the handler reachable; get() is read at each send and
     * may be null once it is collected.
     */
    final WeakReference<Handler> handlerRef;

    SubmitLovePostTask(ProfileHelper model, HttpClient httpClient, SubmitLoveRequest request, long postId, WeakReference<Handler> handlerRef) {
        this.model = model;
        this.httpClient = httpClient;
        this.request = request;
        this.postId = postId;
        this.handlerRef = handlerRef;
    }

    @Override
    public void run() {
        try {
            PicLoveResponse response = httpClient.execute(request, PicLoveResponse.class);
            if(null!=response){
                if(response.getError()==PicLoveResponse.CODE_SUCCESS){
                    // The cache is updated before the success message is queued, so the receiver
                    // already sees the post as a favourite.
                    FavoriteCache.getInstance(DbnApp.getInstance()).addFavPost(postId);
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
