/*
 * Deletes one special topic from the local database on a worker thread, using topicId as the row
 * key of the SpeTopic DAO.
 */
package com.ralvaro.skincare.model.profile;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.SpeTopicDao;

class DeleteSpeTopicTask implements Runnable {
	final FavoriteCache cache;
	final long topicId;

	DeleteSpeTopicTask(FavoriteCache cache, long topicId) {
		this.cache = cache;
		this.topicId = topicId;
	}

	@Override
	public void run() {
		SpeTopicDao speTopicDao = DaoManager.getInstance(DbnApp.getAppContext()).getDao(SpeTopicDao.class);
		speTopicDao.deleteByKey(this.topicId);
	}
}
