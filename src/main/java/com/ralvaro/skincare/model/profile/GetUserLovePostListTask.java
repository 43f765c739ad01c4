/*
 * Builds a paged request for the posts a user has loved and executes it on the calling thread. Any
 * non-null response is posted as success without its error code being read, so the receiver must
 * inspect it. A null response posts failure with no payload, and an ApiException posts failure
 * with the exception.
 */
package com.ralvaro.skincare.model.profile;

import android.os.Handler;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetUserLovePostListRequest;
import com.ralvaro.skincare.api.ListPostsResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.MessageSender;

class GetUserLovePostListTask implements Runnable{
    final ProfileHelper model;
    final long userId;
    final int pageSize;
    final long lastPostId;
    final Handler handler;

    GetUserLovePostListTask(ProfileHelper model, long userId, int pageSize, long lastPostId, Handler handler) {
        this.model = model;
        this.userId = userId;
        this.pageSize = pageSize;
        this.lastPostId = lastPostId;
        this.handler = handler;
    }

    @Override
    public void run() {
       // The request is built inside run from the fields captured at construction, so those three
       // values alone decide which page is fetched.
       GetUserLovePostListRequest request = new GetUserLovePostListRequest.Builder(userId,pageSize,lastPostId).create();
        try {
            ListPostsResponse response = HttpClient.getInstance(DbnApp.getInstance()).execute(request, ListPostsResponse.class);
            if(null!=response){
                MessageSender.send(handler,R.id.msg_get_user_love_posts_success,0,0,response);
            }else{
                MessageSender.send(handler,R.id.msg_get_user_love_posts_failure,0,0,null);
            }
        } catch (ApiException ex) {
            // Only the exception message is logged, while the full exception object travels as the
            // message payload.
            ProfileHelper.logMessage(ex.getMessage());
            MessageSender.send(handler,R.id.msg_get_user_love_posts_failure,0,0,ex);
        }
    }
}
