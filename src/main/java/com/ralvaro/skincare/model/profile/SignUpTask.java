/*
 * Sends a sign-up request created from a builder given no arguments and posts the result to
 * handler. Any non-null response counts as success whatever its content. Failure carries null for
 * a missing response or the ApiException when the call throws.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.SignUpRequest;
import com.ralvaro.skincare.api.SignUpResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

class SignUpTask implements Runnable {
    final ProfileHelper model;
    final Handler handler;

    SignUpTask(ProfileHelper model, Handler handler) {
        this.model = model;
        this.handler = handler;
    }

    @Override
    public void run() {
        SignUpRequest request = new SignUpRequest.Builder().create();
        try {
            SignUpResponse response = HttpClient.getInstance(DbnApp.getInstance()).execute(request, SignUpResponse.class);
            if(null!=response){
                MessageSender.send(handler,R.id.msg_sign_up_success,0,0,response);
            }else{
                MessageSender.send(handler,R.id.msg_sign_up_failure,0,0,null);
            }
        } catch (ApiException ex) {
            // The message is logged before the failure is posted, so the log entry exists before
            // any receiver reacts.
            ProfileHelper.logMessage(ex.getMessage());
            MessageSender.send(handler,R.id.msg_sign_up_failure,0,0,ex);
        }
    }
}
