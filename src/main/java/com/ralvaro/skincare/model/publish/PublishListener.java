/*
 * Callback pair through which PublishManager reports each result, passing the item and its thread
 * id.
 */
package com.ralvaro.skincare.model.publish;

/**
 * Told by PublishManager when a post, comment or reply has been published or has failed.
 */
public interface PublishListener {
	/**
	 * @param threadId the post the comment or reply went to; 0 for a new post
	 */
	public void onPublishSuccess(PublishItem item, long threadId);

	/**
	 * Gets the same arguments as onPublishSuccess.
	 */
	public void onPublishFailure(PublishItem item, long threadId);
}
