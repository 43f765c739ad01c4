/*
 * Saves one favourite post to the local database on a worker thread: run fetches the FavPost DAO
 * from the app-wide DaoManager and writes a FavPost for postId in a transaction.
 */
package com.ralvaro.skincare.model.profile;

import com.ralvaro.skincare.DbnApp;
import com.ralvaro.skincare.dao.DaoManager;
import com.ralvaro.skincare.dao.FavPost;
import com.ralvaro.skincare.dao.FavPostDao;

class AddFavPostTask implements Runnable {
	final FavoriteCache cache;
	final long postId;

	AddFavPostTask(FavoriteCache cache, long postId) {
		this.cache = cache;
		this.postId = postId;
	}

	@Override
	public void run() {
		FavPostDao favPostDao = DaoManager.getInstance(DbnApp.getAppContext()).getDao(FavPostDao.class);
		FavPost favPost = new FavPost(postId);
		// Insert-or-replace means a post that is already stored is rewritten rather than stored a
		// second time.
		favPostDao.insertOrReplaceInTx(favPost);
	}
}
