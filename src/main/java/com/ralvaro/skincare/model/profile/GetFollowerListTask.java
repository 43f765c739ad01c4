/*
 * Runs a follower-list request through the shared HttpClient on the calling thread and reports the
 * outcome as a single handler message. Success requires a non-null response whose error code is 0.
 * Otherwise the fail message carries that response, which may be null.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetMyAttentionListResponse;
import com.ralvaro.skincare.api.GetMyFollowerListRequest;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

class GetFollowerListTask implements Runnable{
    final ProfileHelper model;
    final GetMyFollowerListRequest request;
    final Handler handler;

    GetFollowerListTask(ProfileHelper model, GetMyFollowerListRequest request, Handler handler) {
        this.model = model;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            GetMyAttentionListResponse response = HttpClient.getInstance(DbnApp.getInstance()).execute(request, GetMyAttentionListResponse.class);
            if(null!=response && response.getError()==0){
                MessageSender.send(handler,R.id.msg_get_my_attention_list_success,0,0,response);
            }else{
                MessageSender.send(handler,R.id.msg_get_my_attention_list_fail,0,0,response);
            }
        }catch (ApiException ex){
            ProfileHelper.logMessage(ex.toString());
            // The exception is logged through ProfileHelper and also sent as the payload, unlike
            // the response-based failure above.
            MessageSender.send(handler,R.id.msg_get_my_attention_list_fail,0,0,ex);
        }
    }
}
