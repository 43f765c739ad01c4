/*
 * Lazily created singleton that keeps a list of listeners and, on each result, calls the success
 * or failure callback on every one of them. A listener stays until removeListener is called, and
 * adding the same one twice makes it hear each result twice.
 */
package com.ralvaro.skincare.model.publish;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands publish results to the screens that show what was published, so they reload. Used on the
 * main thread only.
 */
public class PublishManager {
	private static PublishManager instance = null;

	private final List<PublishListener> listeners = new ArrayList<PublishListener>();

	public static synchronized PublishManager getInstance() {
		if (instance == null) {
			instance = new PublishManager();
		}
		return instance;
	}

	public void addListener(PublishListener listener) {
		listeners.add(listener);
	}

	public void removeListener(PublishListener listener) {
		listeners.remove(listener);
	}

	/**
	 * type is PublishItem.POST, COMMENT or REPLY, as the result message gave it.
	 */
	public void notifyPublishResult(boolean success, int type, PublishItem item) {
		// A null item gives thread id 0; otherwise it is the item's postId. The type argument is
		// not read here.
		long threadId = item == null ? 0 : item.postId;
		// A copy, so a listener may remove itself while it is told.
		for (PublishListener listener : new ArrayList<PublishListener>(listeners)) {
			if (success) {
				listener.onPublishSuccess(item, threadId);
			} else {
				listener.onPublishFailure(item, threadId);
			}
		}
	}
}
