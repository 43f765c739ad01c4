/*
 * Saves one special topic to the local database on a worker thread: run fetches the SpeTopic DAO
 * from the app-wide DaoManager and writes a SpeTopic for topicId in a transaction.
 */
package com.ralvaro.skincare.model.profile;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.SpeTopic;
import com.ralvaro.skincare.dao.SpeTopicDao;

class AddSpeTopicTask implements Runnable {
	final FavoriteCache cache;
	final long topicId;

	AddSpeTopicTask(FavoriteCache cache, long topicId) {
		this.cache = cache;
		this.topicId = topicId;
	}

	@Override
	public void run() {
		SpeTopicDao speTopicDao = DaoManager.getInstance(DbnApp.getAppContext()).getDao(SpeTopicDao.class);
		SpeTopic speTopic = new SpeTopic(topicId);
		// Insert-or-replace means a topic that is already stored is rewritten rather than stored a
		// second time.
		speTopicDao.insertOrReplaceInTx(speTopic);
	}
}
