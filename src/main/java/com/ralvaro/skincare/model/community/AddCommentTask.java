/*
 * Background step behind PostRepository.addComment: it joins the picture id list into one string,
 * builds a comment request from the thread id, parentId and text, and hands it to PublishPostTask,
 * which executes it and messages the handler.
 */
package com.ralvaro.skincare.model.community;

import android.os.Handler;

import com.ralvaro.skincare.api.AddCommentWithPicRequest;
import com.ralvaro.skincare.model.publish.PublishItem;
import com.ralvaro.skincare.util.ImageUrlJoiner;

import java.util.List;

/**
 * Joins the pictures and sends a comment request, reporting with source PublishItem.COMMENT.
 */
class AddCommentTask implements Runnable{
	
	final List pictures;
	final Handler handler;
	final PostRepository repository;
	final long threadId;
	final long parentId;
	final String content;
	
	AddCommentTask(PostRepository repository, List pictures, Handler handler, long postId, long userId, String content){
		this.repository = repository;
		this.pictures = pictures;
		this.handler = handler;
		this.threadId = postId;
		this.parentId = userId;
		this.content = content;
	}

	@Override
	public void run() {
		String pics = ImageUrlJoiner.join(pictures);
		Runnable task = new PublishPostTask(repository.context, 
											handler,
											new AddCommentWithPicRequest.Builder(threadId,parentId,content).setPics(pics).create(),
											PublishItem.COMMENT);
		// The publish is run inline rather than queued, so the HTTP request executes on the thread
		// already running this task.
		task.run();
	}
	
}
