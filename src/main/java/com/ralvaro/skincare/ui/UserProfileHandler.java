/*
 * Delivers the results of profile requests to UserProfileFragment. msg.what names the request and
 * its outcome, and msg.obj carries the response or exception. Successful replies for user info and
 * for post/comment counts are written into the fragment's package-private fields before its update
 * methods run. Avatar and follow outcomes become toasts. The fragment is held weakly, and work
 * tied to the fragment is skipped once it is gone.
 */
package com.ralvaro.skincare.ui;

import android.os.Handler;
import android.os.Message;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.GetUserInfoResponse;
import com.ralvaro.skincare.api.GetUserPostsAndCommentNumResponse;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.cache.ImageInfo;
import com.ralvaro.skincare.http.ApiException;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

class UserProfileHandler extends Handler {
	/**
	 * Weak, so queued replies do not keep a destroyed fragment alive.
	 */
	private WeakReference<UserProfileFragment> fragmentRef;

	public UserProfileHandler(UserProfileFragment fragment) {
		this.fragmentRef = new WeakReference<UserProfileFragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		UserProfileFragment fragment = fragmentRef.get();
		switch (msg.what) {
		case R.id.msg_get_user_posts_comments_num_success:
			// A null obj or a collected fragment drops the reply. The counts are set first because
			// updatePostAndCommentCounts reads them.
			if (fragment != null && msg.obj != null) {
				GetUserPostsAndCommentNumResponse pcRes = (GetUserPostsAndCommentNumResponse) msg.obj;
				fragment.postsNum = pcRes.getPostsNum();
				fragment.commentsNum = pcRes.getCommentsNum();
				fragment.updatePostAndCommentCounts();
			}
			break;
		case R.id.msg_get_userinfo_success:
			if (fragment != null && msg.obj != null) {
				GetUserInfoResponse userInfoRes = (GetUserInfoResponse) msg.obj;
				// userInfo is set before updateUserInfoViews and updateExperience, which both read
				// it.
				fragment.userInfo = userInfoRes.getUserInfo();
				fragment.updateUserInfoViews();
				fragment.updateExperience();
			}
			break;
		case R.id.msg_change_avatar_photo_success:
			// This toast uses the app context, so it shows even when the fragment is gone. The new
			// avatar URL is read from UserPreferences, not from msg.obj.
			ToastUtils.showToast(DbnApp.getAppContext(),
					R.string.change_avatar_photo_success);
			if (fragment != null) {
				fragment.avatarImage.setImageInfo(ImageInfo
						.createWithUrl(UserPreferences.getInstance().getAvatarUrl()));
			}
			break;
		case R.id.msg_change_avatar_photo_failure:
			if (msg.obj != null) {
				ApiException ex = (ApiException) msg.obj;
				// Codes 9998 and 9999 get the verify-error text; any other code, or a null obj,
				// gets the general failure text.
				if (ex != null
						&& (ex.getCode() == 9998 || ex.getCode() == 9999)) {
					ToastUtils.showToast(DbnApp.getAppContext(),
							R.string.change_avatar_photo_failure_verify_error);
				} else {
					ToastUtils.showToast(DbnApp.getAppContext(),
							R.string.change_avatar_photo_failure);
				}
			} else {
				ToastUtils.showToast(DbnApp.getAppContext(),
						R.string.change_avatar_photo_failure);
			}
			break;

		// Follow and unfollow results only show a toast; onClick already changed the button.
		case R.id.msg_follow_stylist_success:
			if (fragment != null) {
				ToastUtils.showToast(fragment.getActivity(),
						R.string.follow_success);
			}
			break;

		case R.id.msg_unfollow_stylist_success:
			if (fragment != null) {
				ToastUtils.showToast(fragment.getActivity(),
						R.string.unfollow_success);
			}
			break;

		case R.id.msg_follow_stylist_fail:
			if (fragment != null) {
				ToastUtils.showToast(fragment.getActivity(),
						R.string.follow_failure);
			}
			break;

		case R.id.msg_unfollow_stylist_fail:
			if (fragment != null) {
				ToastUtils.showToast(fragment.getActivity(),
						R.string.unfollow_failure);
			}
			break;
		}
	}
}
