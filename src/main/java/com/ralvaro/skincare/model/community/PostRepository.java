/*
 * Entry point for community actions. It builds share adapters from two fixed option tables and
 * queues publish, comment and reply work on the shared TaskExecutor. Posts build their
 * PublishPostRequest here and queue PublishPostTask directly. Comments and replies queue an
 * AddCommentTask or AddReplyTask wrapped in RequestTask, and that task builds the request when it
 * runs. Every path ends in PublishPostTask messaging the given handler.
 */
package com.ralvaro.skincare.model.community;

import android.content.Context;
import android.os.Handler;

import com.ralvaro.skincare.R;
import com.ralvaro.skincare.api.PublishPostRequest;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.task.RequestTask;
import com.ralvaro.skincare.task.TaskExecutor;
import com.ralvaro.skincare.util.ImageUrlJoiner;

import java.util.List;

public class PostRepository {
	
	/**
	 * Four targets with Weibo first; used when createShareAdapter is asked for Weibo.
	 */
	private static ShareOption[] shareOptionsWithWeibo = new ShareOption[]{		
		new ShareOption(R.drawable.share_weibo_icon, R.string.share_weibo, ShareTarget.SINA_WEIBO),
		new ShareOption(R.drawable.share_tencent_friends_icon, R.string.share_tencent_friends, ShareTarget.TENCENT_FRIENDS),
		new ShareOption(R.drawable.share_weixin_icon, R.string.share_weixin, ShareTarget.WECHAT),
		new ShareOption(R.drawable.share_qzone_icon, R.string.share_qzone, ShareTarget.QZONE),
	};
	
	/**
	 * Four real targets followed by two OTHER placeholders, which ShareAdapter draws hidden and
	 * disabled, padding the list to six items.
	 */
	private static ShareOption[] shareOptionsForComments = new ShareOption[]{
		new ShareOption(R.drawable.share_tencent_friends_icon, R.string.share_tencent_friends, ShareTarget.TENCENT_FRIENDS),
		new ShareOption(R.drawable.share_weixin_icon, R.string.share_weixin, ShareTarget.WECHAT),
		new ShareOption(R.drawable.share_weibo_icon, R.string.share_weibo, ShareTarget.SINA_WEIBO),
		new ShareOption(R.drawable.share_qzone_icon, R.string.share_qzone, ShareTarget.QZONE),
		new ShareOption(R.drawable.share_weixin_icon, R.string.share_weixin, ShareTarget.OTHER),
		new ShareOption(R.drawable.share_weixin_icon, R.string.share_weixin, ShareTarget.OTHER),
	};
	
	/**
	 * Also read by AddCommentTask and AddReplyTask to build their PublishPostTask.
	 */
	Context context = null;
	
	public PostRepository(Context context){
		this.context = context;
	}
	
	public ShareAdapter createShareAdapter(boolean shareWeibo){
		if(shareWeibo){
			return new ShareAdapter(context,shareOptionsWithWeibo);
		}else {
			return new ShareAdapter(context,shareOptionsForComments);
		}
	}
	
	/**
	 * The final PublishItem.POST is the source code that PublishPostTask echoes in arg1 of its
	 * result message. Comments use COMMENT and replies REPLY.
	 */
	public void publishPost(long categoryId, String title, String text, List<Long> picIds, Handler handler){
		// Picture ids are joined on the calling thread, before the task is queued.
		String pics = ImageUrlJoiner.join(picIds);
		Runnable task = new PublishPostTask(context, 
											handler,
											new PublishPostRequest.Builder(categoryId,title,text).setPics(pics).create(),
											PublishItem.POST);
		TaskExecutor.getInstance().execute(task);
	}
	
	public void addComment(long postId, long userId, String text, List<Long> pics, Handler handler){
		Runnable task = new AddCommentTask(this, pics, handler, postId, userId, text);
		TaskExecutor.getInstance().execute(new RequestTask(task));
	}
	
	public void addReply(long postId, long replyId, String text, List<Long> pics, Handler handler){
		Runnable task = new AddReplyTask(this, pics, handler, postId, replyId, text);
		TaskExecutor.getInstance().execute(new RequestTask(task));
	}
	
}
