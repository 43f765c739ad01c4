/*
 * Keeps the user's favourite posts and special topics in memory as a single process-wide instance.
 * Both tables are loaded once, when the instance is created. After that, each add or remove
 * changes the in-memory list at once and queues a task on TaskExecutor that writes the same change
 * to the database. Lookups read only the lists, so they reflect a change even while its write is
 * still pending. After construction, the lists are read and changed only inside synchronized
 * instance methods, and LOCK guards only the creation of the instance.
 */
package com.ralvaro.skincare.model.profile;

import android.content.Context;

import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.FavPost;
import com.ralvaro.skincare.dao.FavPostDao;
import com.ralvaro.skincare.dao.SpeTopic;
import com.ralvaro.skincare.dao.SpeTopicDao;
import com.ralvaro.skincare.task.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏缓存
 */
public class FavoriteCache {
	/**
	 * Lock object.
	 */
	private static final byte[] LOCK = new byte[0];

	private List<FavPost> favPosts = new ArrayList<FavPost>();
	private List<SpeTopic> speTopics = new ArrayList<SpeTopic>();
	
	/**
	 * volatile is required by the double-checked creation in getInstance, so that no thread sees a
	 * partly built cache.
	 */
	private static volatile FavoriteCache instance = null;

	private FavPostDao favPostDao;
	private SpeTopicDao speTopicDao;

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore the context.
	 */
	public static FavoriteCache getInstance(Context context) {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new FavoriteCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Both loadAll queries run on the calling thread, so the first getInstance call blocks until
	 * the database reads finish.
	 */
	private FavoriteCache(Context context) {
		this.favPostDao = DaoManager.getInstance(context).getDao(
				FavPostDao.class);
		List<FavPost> all = this.favPostDao.loadAll();
		favPosts.addAll(all);

		this.speTopicDao = DaoManager.getInstance(context).getDao(
				SpeTopicDao.class);
		List<SpeTopic> allTopics = this.speTopicDao.loadAll();
		speTopics.addAll(allTopics);
	}

	public synchronized boolean isFavPost(long postId) {
		boolean isFav = false;
		for (FavPost favPost : favPosts) {
			if (postId == favPost.getPostId()) {
				isFav = true;
				break;
			}
		}
		return isFav;
	}

	/**
	 * Memory is updated at once. A postId already held is not added a second time, so one
	 * removeFavPost clears it.
	 */
	public synchronized void addFavPost(long postId) {
		FavPost favPost = new FavPost(postId);
		// isFavPost is also synchronized; calling it here works because Java monitors are
		// reentrant for the thread that already holds the lock.
		if (!isFavPost(postId)) {
			favPosts.add(favPost);
		}
		// The insert task is queued even when the id was already held, and the DAO's
		// insert-or-replace rewrites that row rather than duplicating it.
		TaskExecutor.getInstance().execute(new AddFavPostTask(this, postId));
	}

	/**
	 * Removes the first matching entry from memory, then queues the delete whether or not a match
	 * was found, so a row that exists only in the database is still deleted.
	 */
	public synchronized void removeFavPost(long postId) {
		FavPost remove = null;
		for (FavPost fp : favPosts) {
			if (postId == fp.getPostId()) {
				remove = fp;
				break;
			}
		}
		if (remove != null) {
			favPosts.remove(remove);
		}
		TaskExecutor.getInstance().execute(new DeleteFavPostTask(this, postId));
	}

	public synchronized boolean isSpeTopic(long topicId) {
		boolean isFav = false;
		for (SpeTopic favTopic : speTopics) {
			if (topicId == favTopic.getSpeTopicId()) {
				isFav = true;
				break;
			}
		}
		return isFav;
	}

	/**
	 * Follows the same rules as addFavPost, applied to special topics and their own table.
	 */
	public synchronized void addSpeTopic(long topicId) {
		SpeTopic favTopic = new SpeTopic(topicId);
		if (!isSpeTopic(topicId)) {
			speTopics.add(favTopic);
		}
		TaskExecutor.getInstance().execute(new AddSpeTopicTask(this, topicId));
	}

	public synchronized void removeSpeTopic(long topicId) {
		SpeTopic remove = null;
		for (SpeTopic fp : speTopics) {
			if (topicId == fp.getSpeTopicId()) {
				remove = fp;
				break;
			}
		}
		if (remove != null) {
			speTopics.remove(remove);
		}
		TaskExecutor.getInstance().execute(new DeleteSpeTopicTask(this, topicId));
	}
}
