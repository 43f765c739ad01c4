/*
 * Turns the result messages of the user profile requests into changes on a UserProfileActivity, on
 * the thread whose looper the handler was built on. The message's what code picks the case. The
 * two success cases that carry data cast msg.obj to the matching response, copy its fields into
 * the activity and then call its show methods. The follow and unfollow cases only show a toast,
 * and any other what code passes through the switch and does nothing.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetUserInfoResponse;
import com.ralvaro.skincare.api.GetUserPostsAndCommentNumResponse;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Applies profile results to the activity on the handler's thread. The weak reference lets the
 * activity be collected while replies are pending; once it has been, every case does nothing.
 */
class UserProfileActivityHandler extends Handler{

    private WeakReference<UserProfileActivity> activityRef;

    public UserProfileActivityHandler(UserProfileActivity activity){
        this.activityRef = new WeakReference<UserProfileActivity>(activity);
    }


    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        // Taken once per message, so every step of a case sees the same activity or the same null.
        UserProfileActivity activity = this.activityRef.get();
        switch (msg.what){
            case R.id.msg_get_user_posts_comments_num_success: {
                // A message without a response object is ignored. Both counts are stored on the
                // activity before showPostsAndCommentsNum runs.
                if (activity != null && msg.obj != null){
                    // The cast assumes the sender put a GetUserPostsAndCommentNumResponse in obj
                    // for this what code; any other type throws ClassCastException here.
                    GetUserPostsAndCommentNumResponse response = (GetUserPostsAndCommentNumResponse)msg.obj;
                    activity.postsNum = response.getPostsNum();
                    activity.commentsNum = response.getCommentsNum();
                    activity.showPostsAndCommentsNum();
                }
                break;
            }
            case R.id.msg_get_userinfo_success:{
                if (activity != null && msg.obj != null){
                    GetUserInfoResponse response = (GetUserInfoResponse)msg.obj;
                    // userInfo is assigned before showUserInfo and refreshViews run.
                    activity.userInfo = response.getUserInfo();
                    activity.showUserInfo();
                    activity.refreshViews();
                }
                break;
            }
            // Follow and unfollow outcomes only show a toast and change no activity state.
            case R.id.msg_follow_stylist_success:{
                // The toast needs the activity as its context, so none is shown once it is gone.
                if (activity != null){
                    ToastUtils.showToast(activity, R.string.follow_success);
                }
                break;
            }
            case R.id.msg_unfollow_stylist_success: {
                if (activity != null) {
                    ToastUtils.showToast(activity, R.string.unfollow_success);
                }
                break;
            }
            case R.id.msg_follow_stylist_fail: {
                if (activity != null) {
                    ToastUtils.showToast(activity, R.string.follow_failure);
                }
                break;
            }
            case R.id.msg_unfollow_stylist_fail: {
                if (activity != null) {
                    ToastUtils.showToast(activity, R.string.unfollow_failure);
                }
                break;
            }


        }

    }
}
