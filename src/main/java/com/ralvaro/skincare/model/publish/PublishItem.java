/*
 * Holds one publish request: type and ids are fixed at construction, while title, content and
 * photos are package fields filled later, by setContent and by PhotoSetUploader.publish.
 */
package com.ralvaro.skincare.model.publish;

import android.net.Uri;

import java.util.List;

/**
 * What is being published: a new post in a forum, a comment on a post, a reply to a comment or a
 * review of a product, with its text and photos.
 */
public class PublishItem {
	/**
	 * The types, equal to the page type PublishPostTask reports in arg1.
	 */
	public static final int POST = 1;
	public static final int COMMENT = 2;
	public static final int REPLY = 3;
	/**
	 * A product review: postId holds the product and targetId the rating.
	 */
	public static final int REVIEW = 4;

	final int type;
	/**
	 * Read only when the type is POST.
	 */
	final long forumId;
	final long postId;
	/**
	 * The comment a reply answers; for a comment, the uid of the post's author.
	 */
	final long targetId;
	String title;
	String content;
	/**
	 * Overwritten by PhotoSetUploader.publish with the set's current Uris.
	 */
	List<Uri> photos;

	public PublishItem(int type, long forumId, long postId, long targetId) {
		this.type = type;
		this.forumId = forumId;
		this.postId = postId;
		this.targetId = targetId;
	}

	public void setContent(String title, String content) {
		this.title = title;
		this.content = content;
	}
}
