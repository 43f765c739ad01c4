/*
 * Runnable that executes a prepared comments-list request when run and posts the outcome to a
 * Handler it holds only weakly. The success message carries the parsed GetMyCommentsResponse.
 * Failure messages carry null for a missing request or response, and carry the ApiException when
 * the call threw.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetMyCommentsResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class GetMyCommentsTask implements Runnable {
    private WeakReference<Handler> handlerRef = null;
    private HttpClient httpClient = null;
    private ApiRequest request = null;
    
    public GetMyCommentsTask(Context context, Handler handler, ApiRequest request) {
        this.handlerRef = new WeakReference<Handler>(handler);
        this.httpClient = HttpClient.getInstance(context);
        this.request = request;
    }
    
    private void logError(String error) {
        Logger.error("LoadForumListTask", error);
    }
    
    @Override
    public void run() {
        // If the Handler has been collected, get() returns null, and that null is passed to every
        // send in this run.
        Handler handler = this.handlerRef.get();
        if (this.request == null) {
            MessageSender.send(handler, R.id.msg_get_my_comments_failure, 0, 0, null);
            return;
        }

        GetMyCommentsResponse response;
        try {
            // Blocks the running thread until the HTTP call returns or throws.
            response = httpClient.execute(this.request, GetMyCommentsResponse.class);
            if (response != null) {
                MessageSender.send(handler, R.id.msg_get_my_comments_success, 0, 0, response);
            } else {
                MessageSender.send(handler, R.id.msg_get_my_comments_failure, 0, 0, null);
            }
        } catch (ApiException e) {
            logError(e.getMessage());
            MessageSender.send(handler, R.id.msg_get_my_comments_failure, 0, 0, e);
        }
    }

}
