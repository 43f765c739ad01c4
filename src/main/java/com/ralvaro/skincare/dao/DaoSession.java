/*
 * Builds one greenDAO session over a database. For each of the three entity DAOs, it takes the
 * config from the shared map, clones it and gives the clone an identity scope of the requested
 * type. It then builds the DAO on that clone and registers the DAO under its entity class. The
 * getters return these per-session DAOs, and clear() empties their scopes.
 */
package com.ralvaro.skincare.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig regionItemDaoConfig;
    private final DaoConfig favPostDaoConfig;
    private final DaoConfig speTopicDaoConfig;

    private final RegionItemDao regionItemDao;
    private final FavPostDao favPostDao;
    private final SpeTopicDao speTopicDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning first means the identity scope created next belongs to this session's copy, not
        // to the config shared through the map.
        regionItemDaoConfig = daoConfigMap.get(RegionItemDao.class).clone();
        regionItemDaoConfig.initIdentityScope(type);

        favPostDaoConfig = daoConfigMap.get(FavPostDao.class).clone();
        favPostDaoConfig.initIdentityScope(type);

        speTopicDaoConfig = daoConfigMap.get(SpeTopicDao.class).clone();
        speTopicDaoConfig.initIdentityScope(type);


        regionItemDao = new RegionItemDao(regionItemDaoConfig, this);
        favPostDao = new FavPostDao(favPostDaoConfig, this);
        speTopicDao = new SpeTopicDao(speTopicDaoConfig, this);

        registerDao(RegionItem.class, regionItemDao);
        registerDao(FavPost.class, favPostDao);
        registerDao(SpeTopic.class, speTopicDao);
    }
    
    /**
     * Drops cached entities from all three identity scopes, so later loads go back to the database
     * instead of returning earlier instances.
     */
    public void clear() {
        regionItemDaoConfig.getIdentityScope().clear();
        favPostDaoConfig.getIdentityScope().clear();
        speTopicDaoConfig.getIdentityScope().clear();
    }

    public FavPostDao getFavPostDao() {
        return favPostDao;
    }

    public RegionItemDao getRegionItemDao() {
        return regionItemDao;
    }

    public SpeTopicDao getSpeTopicDao() {
        return speTopicDao;
    }

}
