/*
 * Runnable that executes a prepared post-detail request when run and reports through a weakly held
 * Handler. It sends the success id with the parsed GetPostDetailResponse. Otherwise it sends the
 * fail id, with null for a null request or response, or with the ApiException if the call threw.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetPostDetailRequest;
import com.ralvaro.skincare.api.GetPostDetailResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class GetPostDetailTask implements Runnable {
    private GetPostDetailRequest request = null;
    private WeakReference<Handler> handlerRef = null;
    private HttpClient httpClient = null;
    
    public GetPostDetailTask(Context context, GetPostDetailRequest request, Handler handler) {
        this.request = request;
        this.handlerRef = new WeakReference<Handler>(handler);
        this.httpClient = HttpClient.getInstance(context);
    }
    
    private void logError(String error) {
        Logger.error("GetPostDetailTask", error);
    }
    
    @Override
    public void run() {
        // Unlike the other community tasks, the Handler is looked up at each send rather than
        // once. A Handler collected during the HTTP call is therefore seen as null only at send
        // time.
        if(this.request == null) {
            MessageSender.send(this.handlerRef.get(), R.id.msg_get_post_detail_fail, 0, 0, null);
        }
        else {
            try {
                GetPostDetailResponse response = httpClient.execute(request, GetPostDetailResponse.class);
                if(response != null) {
                    MessageSender.send(this.handlerRef.get(), R.id.msg_get_post_detail_success, 0, 0, response);
                }
                else {
                    MessageSender.send(this.handlerRef.get(), R.id.msg_get_post_detail_fail, 0, 0, null);
                }
            }
            catch (ApiException e) {
                // Only the message is logged; the whole exception goes to the Handler as the
                // payload.
                logError(e.getMessage());
                MessageSender.send(this.handlerRef.get(), R.id.msg_get_post_detail_fail, 0, 0, e);
            }
        }
    }
}
