package com.ralvaro.skincare.dao;

import android.content.Context;

import de.greenrobot.dao.AbstractDao;

/**
 * Opens the app database once and hands out its DAOs.
 */
public class DaoManager {
    private static final String DB_NAME = "skincare.db";

    private static DaoManager instance;

    private final DaoSession session;

    private DaoManager(Context context) {
        ReleaseOpenHelper helper = new ReleaseOpenHelper(context, DB_NAME, null);
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The session's DAO of that class, e.g. getDao(FavPostDao.class).
     */
    public <T extends AbstractDao<?, ?>> T getDao(Class<T> daoClass) {
        AbstractDao<?, ?>[] daos = { session.getRegionItemDao(), session.getFavPostDao(), session.getSpeTopicDao() };
        for (AbstractDao<?, ?> dao : daos) {
            if (daoClass.isInstance(dao)) {
                return daoClass.cast(dao);
            }
        }
        throw new IllegalArgumentException("no DAO " + daoClass.getName());
    }
}
