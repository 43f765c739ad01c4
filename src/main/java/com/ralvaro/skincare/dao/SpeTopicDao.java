/*
 * Maps SpeTopic entities to a single-column SPE_TOPIC table keyed by SPE_TOPIC_ID. It follows the
 * same greenDAO pattern as the other DAOs: static create and drop methods, bindValues for writing,
 * cursor readers for loading, and key hooks for identity and inserts.
 */
package com.ralvaro.skincare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import de.greenrobot.dao.Property;
public class SpeTopicDao extends AbstractDao<SpeTopic, Long> {

	public static final String TABLENAME = "SPE_TOPIC";
	
	public SpeTopicDao(DaoConfig config) {
        super(config);
    }
	
	public SpeTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
	
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table name comes from TABLENAME, so the create and drop statements and the constant
        // cannot drift apart.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'SPE_TOPIC_ID' INTEGER PRIMARY KEY );"); // 0: SpeTopicId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

	@Override
	protected void bindValues(SQLiteStatement stmt, SpeTopic entity) {
		 // Clearing is needed because the statement is reused; a null id must end up as NULL so
		 // SQLite assigns the row id.
		 stmt.clearBindings();
		 
	     Long speTopicId = entity.getSpeTopicId();
	     if (speTopicId != null) {
	            stmt.bindLong(1, speTopicId);
	     }
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
        // Position offset + 0 is SPE_TOPIC_ID; a NULL stays null instead of becoming 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
	
	@Override
    protected boolean isEntityUpdateable() {
        return true;
    }
	
	@Override
    public SpeTopic readEntity(Cursor cursor, int offset) {
        SpeTopic entity = new SpeTopic(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // SpeTopicId
        );
        return entity;
    }
	
	@Override
	public void readEntity(Cursor cursor, SpeTopic entity, int offset) {
		entity.setSpeTopicId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
	}
	
	@Override
    protected Long updateKeyAfterInsert(SpeTopic entity, long rowId) {
        // SPE_TOPIC_ID aliases the rowid, so the rowId from the insert is the new key, stored on
        // the entity and returned.
        entity.setSpeTopicId(rowId);
        return rowId;
    }
	
	@Override
	public Long getKey(SpeTopic entity) {
		if (entity != null) {
			return entity.getSpeTopicId();
		} else {
			return null;
		}
	}

	public static class Properties {
	        public final static Property SpeTopicId = new Property(0, Long.class, "SpeTopicId", true, "SPE_TOPIC_ID");
	}
}
