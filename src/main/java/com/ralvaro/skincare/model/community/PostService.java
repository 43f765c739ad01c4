/*
 * Entry points for community post calls. Each instance method checks or adjusts its arguments,
 * builds the request or the data for one, wraps the work in a task and hands it to the shared
 * TaskExecutor, returning at once. Results come back later as messages on the Handler passed in.
 * When a guard fails, nothing is queued. formatRelativeTime is a separate static helper that turns
 * the gap between two timestamps into short display text.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.DeleteCommentRequest;
import com.ralvaro.skincare.api.DeleteThreadRequest;
import com.ralvaro.skincare.api.GetMyCommentsRequest;
import com.ralvaro.skincare.api.GetMyPostRequest;
import com.ralvaro.skincare.api.GetPostDetailRequest;
import com.ralvaro.skincare.api.ListPostsRequest;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.http.HttpClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PostService {
    /**
     * Application context, so the tasks created here get it instead of the caller's context.
     */
    private Context appContext = null;
    private HttpClient httpClient = null;
    
    public PostService(Context context) {
        this.appContext = context.getApplicationContext();
        this.httpClient = HttpClient.getInstance(context);
    }
    
    /**
     * Returns "" when context is null. Times are in milliseconds, and the gap is baseTime minus
     * postTime. Each band uses integer division: for example, a gap of 5,400,000 ms (90 minutes)
     * falls in the hour band and gives 1 followed by the hour suffix.
     */
    public static String formatRelativeTime(Context context, long baseTime, long postTime) {
        String text = "";
        if(context == null) {
            return text;
        }

        
        // A baseTime of 0 means now, so callers can pass 0 instead of reading the clock.
        if(baseTime == 0) {
            baseTime = System.currentTimeMillis();
        }
        
        long timeGap = baseTime - postTime;
        // A negative gap, from a postTime after baseTime, also lands in this band.
        if(timeGap < DateUtils.MINUTE_IN_MILLIS) {
            text += context.getString(R.string.update_time_suffix_just);
        }
        else if(timeGap < DateUtils.HOUR_IN_MILLIS) {
            text += (timeGap / DateUtils.MINUTE_IN_MILLIS) + context.getString(R.string.update_time_suffix_minute);
        }
        else if(timeGap < DateUtils.DAY_IN_MILLIS) {
            text += (timeGap / DateUtils.HOUR_IN_MILLIS) + context.getString(R.string.update_time_suffix_hour);
        }
        else if(timeGap < DateUtils.WEEK_IN_MILLIS) {
            text += (timeGap / DateUtils.DAY_IN_MILLIS) + context.getString(R.string.update_time_suffix_day);
        }
        else {
            // From one week on, the date of postTime is shown instead, formatted in the default
            // time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            text = format.format(new Date(postTime));
        }
        
        return text;
    }
    
    /**
     * Does nothing when handler is null. pre is raised to at least 1, and a mark of 0 is left off
     * the request. The list task gets the fixed type 4 rather than orderType.
     */
    public void getMyPosts(long uid, int pre, int orderType, long mark, Handler handler) {
        if (pre < 1) {
            pre = 1;
        }
        
        if(handler != null) {
            GetMyPostRequest.Builder builder = new GetMyPostRequest.Builder(uid, pre, orderType);
            GetMyPostRequest request = null;
            if(mark == 0) {
                request = builder.create();
            }
            else {
                request = builder.setMark(mark).create();
            }
            
            TaskExecutor.getInstance().execute(new RequestTask(new LoadPostListTask(this.appContext, handler, request, 4)));
        }
    }
    
    /**
     * A pre below 1 becomes 20 here, unlike the floor of 1 in the other list calls. orderType also
     * serves as the task's type.
     */
    public void listPosts(long forumId, int pre, long mark, int orderType, int hasForum, Handler handler) {
        if(pre < 1) {
            pre = 20;
        }
        if(handler != null) {
            // Every field is set here, mark included even when it is 0, unlike getMyPosts and
            // getMyComments, which leave out a zero mark.
            ListPostsRequest request = new ListPostsRequest.Builder(forumId).setPre(pre).setMark(mark).setOrderType(orderType).setHasForum(hasForum).create();
            TaskExecutor.getInstance().execute(new RequestTask(new LoadPostListTask(this.appContext, handler, request, orderType)));
        }
    }
    
    /**
     * Requires a threadId above 0 and a Handler. page is sent as the request's mark, and the body
     * flag is set to true.
     */
    public void getPostDetailWithBody(long threadId, long currentCommentId, int order, int isPreview, int pre, long page, Handler handler) {
        if(threadId > 0 && handler != null) {
            GetPostDetailRequest request = new GetPostDetailRequest.Builder(threadId, currentCommentId).setOrder(order).setHasBody(true).setPre(pre).setMark(page).create();
            TaskExecutor.getInstance().execute(new GetPostDetailTask(this.appContext, request, handler));
        }
    }
    
    /**
     * Same guards and request as getPostDetailWithBody, except that the body flag is false.
     */
    public void getPostDetail(long threadId, long currentCommentId, int order, int pre, long page, Handler handler) {
        if(threadId > 0 && handler != null) {
            GetPostDetailRequest request = new GetPostDetailRequest.Builder(threadId, currentCommentId).setOrder(order).setHasBody(false).setPre(pre).setMark(page).create();
            TaskExecutor.getInstance().execute(new RequestTask(new GetPostDetailTask(this.appContext, request, handler)));
        }
    }
    
    /**
     * The user is the author whose posts and comments are counted.
     */
    public void getUserPostsAndCommentNum(long userId, Handler handler) {
        // Needs both a Handler and a positive userId; the task builds the request itself from
        // userId.
        if(handler != null && userId > 0) {
            RequestTask task = new RequestTask(new GetUserPostsAndCommentNumTask(this.appContext, handler, userId));
            
           TaskExecutor.getInstance().execute(task);
       }
    }
    
    /**
     * pre is raised to at least 1, and a mark of 0 means no mark is sent.
     */
    public void getMyComments(long uid, int pre, int orderType, long mark, Handler handler) {
        if (pre < 1) {
            pre = 1;
        }
        
        if(handler != null) {
            GetMyCommentsRequest.Builder builder = new GetMyCommentsRequest.Builder(uid, pre, orderType);
            GetMyCommentsRequest request = null;
            if(mark == 0) {
                request = builder.create();
            }
            else {
                request = builder.setMark(mark).create();
            }
            
            // The result arrives as the get-my-comments success or failure message on the given
            // Handler.
            TaskExecutor.getInstance().execute(new RequestTask(new GetMyCommentsTask(this.appContext, handler, request)));
        }
    }
    
    /**
     * Only a positive threadId is required; the Handler is passed on as given, null included.
     */
    public void deleteThread(long threadId, Handler handler) {
        if(threadId > 0) {
            DeleteThreadRequest request = new DeleteThreadRequest.Builder(threadId).create();
            TaskExecutor.getInstance().execute(new RequestTask(new DeleteThreadTask(this.appContext, handler, request)));
        }
    }
    
    /**
     * As with deleteThread, the request is queued for any positive commentId, and the Handler is
     * passed on as given.
     */
    public void deleteComment(long commentId, Handler handler) {
        if(commentId > 0) {
            DeleteCommentRequest request = new DeleteCommentRequest.Builder(commentId).create();
            TaskExecutor.getInstance().execute(new RequestTask(new DeleteCommentTask(this.appContext, handler, request)));
        }
    }
}
