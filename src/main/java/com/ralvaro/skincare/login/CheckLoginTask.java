/*
 * Runs one login-check request on whatever thread executes it and reports the outcome to a Handler
 * through MessageSender. The handler is held by a WeakReference, so it may already be gone when
 * the result arrives. The response, the caught ApiException or null is sent as the message object,
 * with arg1 passed back unchanged.
 */
package com.ralvaro.skincare.login;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.CheckLoginResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.ApiRequest;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class CheckLoginTask implements Runnable {

    private WeakReference<Handler> handlerRef = null;
    
    private HttpClient httpClient = null;
    
    private ApiRequest request = null;
    
    private int arg1 = 0;
    
    public CheckLoginTask(Context context, Handler handler, ApiRequest request, int arg1) {
        this.handlerRef = new WeakReference<Handler>(handler);
        this.httpClient = HttpClient.getInstance(context);
        this.request = request;
        this.arg1 = arg1;
    }
     
    private void logError(String text) {
        Logger.log("CheckLoginTask", text);
    }
    
    @Override
    public void run() {
        // A null request returns without sending any message, so the handler hears nothing at all.
        if (request == null) {
            return;
        }
        
        try {
            CheckLoginResponse response = httpClient.execute(request, CheckLoginResponse.class);
            
            // The handler is read only after the request returns, so an activity freed during a
            // slow call is not kept alive by this task.
            Handler handler = handlerRef.get();
            if (response != null) {
                MessageSender.send(handler, R.id.msg_login_success, arg1, 0, response);
            } else {
                // A null response counts as a failure, with no object attached.
                MessageSender.send(handler, R.id.msg_login_failure, arg1, 0, null);
            }
        } catch (ApiException e) {
            logError(e.getMessage());
            MessageSender.send(handlerRef.get(), R.id.msg_login_failure, arg1, 0, e);
        }
    }
}
