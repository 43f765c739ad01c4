/*
 * Runnable that builds a posts-and-comment-count request for one author id, executes it when run,
 * and reports to a weakly held Handler. Success carries the parsed
 * GetUserPostsAndCommentNumResponse. A null response sends failure with no payload, and an
 * ApiException sends failure with the exception.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetUserPostsAndCommentNumRequest;
import com.ralvaro.skincare.api.GetUserPostsAndCommentNumResponse;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.MessageSender;

import java.lang.ref.WeakReference;

public class GetUserPostsAndCommentNumTask implements Runnable {
    private WeakReference<Handler> handlerRef = null;
    private HttpClient httpClient = null;
    /**
     * The author whose counts are requested; PostService only creates this task for ids above 0.
     */
    private long authorId = 0;
    
    public GetUserPostsAndCommentNumTask(Context context, Handler handler, long authorId) {
        this.handlerRef = new WeakReference<Handler>(handler);
        this.authorId = authorId;
        // The HttpClient is obtained with the application context, not with the context passed in.
        this.httpClient = HttpClient.getInstance(context.getApplicationContext());
        
    }
    
    private void logError(String error) {
        Logger.error("LoadForumListTask", error);
    }
    
    @Override
    public void run() {
        GetUserPostsAndCommentNumResponse response;
        try {
            GetUserPostsAndCommentNumRequest request;
            // The request is created here from authorId on every run, so unlike the other tasks
            // there is no null-request case.
            request = new GetUserPostsAndCommentNumRequest.Builder(this.authorId).create();
            response = httpClient.execute(request, GetUserPostsAndCommentNumResponse.class);
            
            if(response != null) {
                 MessageSender.send(this.handlerRef.get(), R.id.msg_get_user_posts_comments_num_success, 0, 0, response);
            }
            else {
                MessageSender.send(this.handlerRef.get(), R.id.msg_get_user_posts_comments_num_failure, 0, 0, null);
            }
        }
        catch (ApiException e) {
            // Logs the exception's toString rather than getMessage, which the other tasks use.
            logError(e.toString());
            MessageSender.send(this.handlerRef.get(), R.id.msg_get_user_posts_comments_num_failure, 0, 0, e);
        }
    }
}
