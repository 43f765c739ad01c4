/*
 * Maps FavPost entities for greenDAO to a one-column FAV_POST table whose POST_ID is an INTEGER
 * PRIMARY KEY. The static methods create and drop the table, and bindValues writes an entity into
 * a prepared statement. The readers turn cursor rows back into entities, and updateKeyAfterInsert
 * stores the row id SQLite assigned.
 */
package com.ralvaro.skincare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import de.greenrobot.dao.Property;
/** 
 * DAO for table FAV_POST.
*/
public class FavPostDao extends AbstractDao<FavPost, Long> {

    public static final String TABLENAME = "FAV_POST";


    public FavPostDao(DaoConfig config) {
        super(config);
    }
    
    public FavPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAV_POST' (" +
                "'POST_ID' INTEGER PRIMARY KEY );"); // 0: postId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAV_POST'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, FavPost entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null postId would keep the previous entity's id instead of binding NULL.
        stmt.clearBindings();
 
        Long postId = entity.getPostId();
        // A null id is left unbound and so inserted as NULL, which lets SQLite choose the row id
        // for this INTEGER PRIMARY KEY column.
        if (postId != null) {
            stmt.bindLong(1, postId);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Position offset + 0 is POST_ID; the offset lets the entity's columns start later in the
        // row, for example offset 3 reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FavPost readEntity(Cursor cursor, int offset) {
        FavPost entity = new FavPost(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // postId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavPost entity, int offset) {
        entity.setPostId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected Long updateKeyAfterInsert(FavPost entity, long rowId) {
        // Because POST_ID is the rowid alias, the returned rowId is the key, and writing it back
        // keeps the entity in step with its row.
        entity.setPostId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FavPost entity) {
        if(entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

	/**
	 * Properties of entity FavPost.
	 */
	public static class Properties {
	    public final static Property PostId = new Property(0, Long.class, "postId", true, "POST_ID");
	}
}
