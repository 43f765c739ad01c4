/*
 * Deletes one favourite post from the local database on a worker thread, using postId as the row
 * key of the FavPost DAO.
 */
package com.ralvaro.skincare.model.profile;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.FavPostDao;

class DeleteFavPostTask implements Runnable {
	final FavoriteCache cache;
	final long postId;

	DeleteFavPostTask(FavoriteCache cache, long postId) {
		this.cache = cache;
		this.postId = postId;
	}

	@Override
	public void run() {
		FavPostDao favPostDao = DaoManager.getInstance(DbnApp.getAppContext()).getDao(FavPostDao.class);
		favPostDao.deleteByKey(this.postId);
	}
}
