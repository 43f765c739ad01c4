/*
 * Turns profile actions into background work. Each public method builds an API request from its
 * arguments and from the values stored in UserPreferences, wraps it in a task and submits it to
 * the shared TaskExecutor. The method returns at once, and the result arrives later as a message
 * on the caller's Handler. Some methods first check the network and show a toast instead of
 * queuing when it is down. Others check only for a stored uid above 0, and the rest submit without
 * any check. The helper holds only the context, which tasks receive either directly or through
 * this helper.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.ralvaro.skincare.AppUtils;
import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.ChangeUserInfoRequest;
import com.ralvaro.skincare.api.GetMyAttentionListRequest;
import com.ralvaro.skincare.api.GetMyFollowerListRequest;
import com.ralvaro.skincare.api.GetUserInfoRequest;
import com.ralvaro.skincare.api.ModifySkinCareApntokenRequest;
import com.ralvaro.skincare.api.ModifyUserSkinInfoRequest;
import com.ralvaro.skincare.api.SubmitLoveRequest;
import com.ralvaro.skincare.api.SubmitUnloveRequest;
import com.ralvaro.skincare.appsupport.UserPreferences;
import com.ralvaro.skincare.http.HttpClient;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.util.Logger;
import com.ralvaro.skincare.util.NetworkUtils;
import com.ralvaro.skincare.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 个人信息相关的帮助类
 */
public class ProfileHelper {
	/** 上下文 */
	Context context = null;
	
	/**
	 * 构造函数
	 * @param context 上下文
	 */
	public ProfileHelper(Context context) {
		// This context is used for the network checks, the toasts, the HttpClient lookups and the
		// device id and token.
		this.context = context;
	}
	
	/**
	 * 打印log信息
	 * @param message log信息 
	 */
	static void logMessage(String message) {
		Logger.log("ProfileHepler", message);
	}
	
	/**
	 * 加载用户喜欢的帖子列表
	 * @param userId
	 * @param pageSize
	 * @param lastId
	 * @param handler
	 */
	public void loadUserLovePosts(long userId, int pageSize, long lastId, Handler handler) {
		// There is no network or argument check here; the task receives lastId and pageSize as
		// given, along with this helper.
		TaskExecutor.getInstance().execute(new GetUserLovePostListTask(this, userId, pageSize, lastId, handler));
	}
	
	
	/**
	 * 关注达人
	 * 
	 * @param stylistId 达人id
	 * @param handler 异步任务的回调handler
	 */
	public void followStylist(long stylistId, Handler handler) {
		// A null handler or a non-positive id returns silently, with no toast and no message; for
		// example, stylistId 0 does nothing.
		if (handler == null || stylistId <= 0) {
			return;
		}

		if (NetworkUtils.isNetworkAvailable(context)) {
			// Action code 1 selects the follow request in FollowStylistTask; unfollowStylist
			// passes 2.
			TaskExecutor.getInstance().execute(new FollowStylistTask(context, handler, stylistId, 1));
		} else {
			//网络不可用
			ToastUtils.showToast(context, R.string.network_not_avilable);
		}
	}
	
	/**
	 * 取关达人
	 * 
	 * @param stylistId 达人ID
	 * @param handler 异步任务的回调handler
	 */
	public void unfollowStylist(long stylistId, Handler handler) {
		if (handler == null || stylistId <= 0) {
			return;
		}

		if (NetworkUtils.isNetworkAvailable(context)) {
			TaskExecutor.getInstance().execute(new FollowStylistTask(context, handler, stylistId, 2));
		} else {
			//网络不可用
			ToastUtils.showToast(context, R.string.network_not_avilable);
		}
	}
	
	//传递本地缓存保存的skinType
	public void modifySkinCareApnToken(Handler handler){
		UserPreferences preferences = UserPreferences.getInstance();	
		// The device token and the stored city id are required builder arguments, and birth year
		// and skin type come from the same preferences, so the request carries whatever is stored
		// locally when this is called.
		ModifySkinCareApntokenRequest requst = new ModifySkinCareApntokenRequest.Builder(AppUtils.getDeviceToken(context), preferences.getCityId()).
				setBirthYear(preferences.getBirthYear()).
				setSkinType(preferences.getSkinType()).
				create();
		TaskExecutor.getInstance().execute(new ModifySkinCareApntokenTask(context, requst, handler));
	}
	
	
	public void modifyUserSkinInfo(Handler handler){
		UserPreferences preferences = UserPreferences.getInstance();	
		// Only birth year and skin type are sent, with no device token or city, unlike
		// modifySkinCareApnToken.
		ModifyUserSkinInfoRequest requst = new ModifyUserSkinInfoRequest.Builder().
				setBirthYear(preferences.getBirthYear()).
				setSkinType(preferences.getSkinType()).
				create();
		TaskExecutor.getInstance().execute(new ModifyUserSkinInfoTask(context, requst, handler));
	}
		
	/**
	 * 获得用户信息
	 * 
	 * @param handler 接受内容的Handler
	 */
	public void getUserInfo(Handler handler, long uid) {
		// uidType 0 marks the logged-in user's own profile and 1 marks any other user. Example:
		// with stored uid 42, uid 42 gives 0 and uid 7 gives 1; with no stored uid (0), even uid 0
		// gives 1.
		int uidType = -1;
		if(UserPreferences.getInstance().getUid() != 0 && uid == UserPreferences.getInstance().getUid()) {
			uidType = 0;
		} else {
			uidType = 1;
		}
		GetUserInfoRequest request = new GetUserInfoRequest.Builder(uid, uidType).create();
		// Only this method wraps its task in a RequestTask before queuing it.
		TaskExecutor.getInstance().execute(new RequestTask(new GetUserInfoTask(context, handler, request)));
	}
	
	/**
	 * 获得达人关注列表
	 * 
	 * @param handler 接受内容的Handler
	 * @param ps 待获得关注的达人数量
	 * @param count 已经获得关注的达人数量
	 */
	public void getMyAttentionList(Handler handler, int ps, long count , long userId) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			// ps is the number of entries to fetch and count the number already loaded; both go to
			// the request unchanged.
			GetMyAttentionListRequest request = new GetMyAttentionListRequest.Builder(userId, ps, count).create();
			TaskExecutor.getInstance().execute(new GetAttentionListTask(this, request, handler));
		} else {
			//没有可用的网络
			ToastUtils.showToast(context, R.string.network_not_avilable);
		}
	}
	
	/**
	 * 我的粉丝
	 * 
	 * @param handler 接受内容的Handler
	 * @param ps 待获得粉丝数量
	 * @param count 已经获得粉丝数量
	 */
	public void getMyFollowerList(Handler handler, int ps, long count, long userId) {
		if(NetworkUtils.isNetworkAvailable(context)) {
			// This works the same way as getMyAttentionList, but for the follower list.
			GetMyFollowerListRequest request = new GetMyFollowerListRequest.Builder(userId, ps, count).create();
			TaskExecutor.getInstance().execute(new GetFollowerListTask(this, request, handler));
		} else {
			//没有可用的网络
			ToastUtils.showToast(context, R.string.network_not_avilable);
		}
	}
	
	
	/**
	 * 修改昵称
	 * 
	 * @param handler 接受内容的Handler
	 * @param newName 新昵称
	 * @param regionId 地区ID
	 */
	public void changeNickName(String newName, long regionId, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// The request is built before the uid check, but it is sent only for a uid above 0;
		// otherwise nothing happens and no message is sent.
		ChangeUserInfoRequest request = new ChangeUserInfoRequest.Builder(uid, newName, regionId).create();
		if(uid > 0){
			// The nick-name ids are passed in, so ChangeUserInfoTask reports under them and also
			// refreshes the stored user info on success.
			TaskExecutor.getInstance().execute(new ChangeUserInfoTask(context, request, R.id.msg_change_nick_name_success, R.id.msg_change_nick_name_failure, handler));
		}
	}
	
	/**
	 * 修改头像
	 * 
	 * @param uri 头像图片的Uri
	 */
	public void uploadAvatar(Uri uri, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// With no stored uid (0), nothing is uploaded and no message is sent.
		if(uid > 0) {
			TaskExecutor.getInstance().execute(new AvatarUploadTask(this, uri, uid, handler));
		}
	}
	
	/**
	 * 网络可用时提交SignUpTask
	 * 
	 * @param handler 处理后续消息的Handler
	 */
	public void signUp(Handler handler) {
		// A null handler returns silently, because the result would have nowhere to be delivered.
		if (handler == null) {
			return;
		}

		if (NetworkUtils.isNetworkAvailable(context)) {
			TaskExecutor.getInstance().execute(new SignUpTask(this, handler));
		} else {
			//网络不可用
			ToastUtils.showToast(context, R.string.network_not_avilable);
		}
	}
	
	
	/**
	 * 提交点赞post信息
	 * 
	 * @param topicId 点赞的post的Id
	 */
	public void loveTopic(long topicId, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// "T" marks a topic target and "ST" a special topic. There is no uid or network check, so
		// the stored uid is sent as it is, 0 included.
		SubmitLoveRequest request = new SubmitLoveRequest.Builder(uid, topicId, "T").create();
		// The client and the weak handler reference are created here and handed to the task,
		// whereas the other tasks build their own.
		HttpClient client = HttpClient.getInstance(context);
		WeakReference<Handler> weakRefHandler = new WeakReference<Handler>(handler);
		TaskExecutor.getInstance().execute(new SubmitLovePostTask(this, client, request, topicId, weakRefHandler));
	}
	/**
	 * 提交取消点赞信息
	 * 
	 * @param topicId 取消点赞的post的Id
	 */
	public void unloveTopic(long topicId, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// Unlike the love request, unlove also carries the device id (UDID).
		SubmitUnloveRequest request = new SubmitUnloveRequest.Builder(uid, topicId, "T", AppUtils.getDeviceId(context)).create();
		HttpClient client = HttpClient.getInstance(context);
		WeakReference<Handler> weakRefHandler = new WeakReference<Handler>(handler);
		TaskExecutor.getInstance().execute(new SubmitUnlovePostTask(this, client, request, topicId, weakRefHandler));
	} 
	
	/**
	 * 提交点赞专题信息
	 * 
	 * @param speTopicId 点赞的专题Id
	 */
	public void loveSpeTopic(long speTopicId, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// This follows the same flow as loveTopic with kind "ST", but the result is handled by
		// SubmitLoveRecordTask.
		SubmitLoveRequest request = new SubmitLoveRequest.Builder(uid, speTopicId, "ST").create();
		HttpClient client = HttpClient.getInstance(context);
		WeakReference<Handler> weakRefHandler = new WeakReference<Handler>(handler);
		TaskExecutor.getInstance().execute(new SubmitLoveRecordTask(this, client, request, speTopicId, weakRefHandler));
	}
	
	/**
	 * 提交取消点赞专题信息
	 * 
	 * @param speTopicId 取消点赞的专题Id
	 */
	public void unloveSpeTopic(long speTopicId, Handler handler) {
		long uid = UserPreferences.getInstance().getUid();
		// This is the same as unloveTopic, including the device id, but uses kind "ST" and is
		// keyed by speTopicId.
		SubmitUnloveRequest request = new SubmitUnloveRequest.Builder(uid, speTopicId, "ST", AppUtils.getDeviceId(context)).create();
		HttpClient client = HttpClient.getInstance(context);
		WeakReference<Handler> weakRefHandler = new WeakReference<Handler>(handler);
		TaskExecutor.getInstance().execute(new SubmitUnloveRecordTask(this, client, request, speTopicId, weakRefHandler));
	}
}
