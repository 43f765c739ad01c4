/*
 * Maps RegionItem entities to the six-column REGION_ITEM table, which holds district, city and
 * province names and ids, with DISTRICT_ID as the INTEGER PRIMARY KEY. Writing goes through
 * bindValues, which uses 1-based statement indexes 1 to 6. Reading goes through the cursor
 * readers, which use 0-based positions offset + 0 to offset + 5. Both follow the column order of
 * createTable and Properties, and keeping the three orders identical is what lets a row
 * round-trip. The key written back after an insert is the SQLite row id.
 */
package com.ralvaro.skincare.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import de.greenrobot.dao.Property;
/** 
 * DAO for table REGION_ITEM.
*/
public class RegionItemDao extends AbstractDao<RegionItem, Long> {

    public static final String TABLENAME = "REGION_ITEM";


    public RegionItemDao(DaoConfig config) {
        super(config);
    }
    
    public RegionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the cursor positions read below and the Property ordinals, so
        // adding a column means updating these, the bind indexes and both readers together.
        db.execSQL("CREATE TABLE " + constraint + "'REGION_ITEM' (" +
                "'DISTRICT_ID' INTEGER PRIMARY KEY ," + // 0: districtId
                "'DISTRICT_NAME' TEXT," + // 1: districtName
                "'CITY_NAME' TEXT," + // 2: cityName
                "'CITY_ID' INTEGER," + // 3: cityId
                "'PROVINCE_NAME' TEXT," + // 4: provinceName
                "'PROVINCE_ID' INTEGER);"); // 5: provinceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGION_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RegionItem entity) {
        // Cleared first because the prepared statement is reused: any field left unbound below
        // must become NULL, not the value from the last entity.
        stmt.clearBindings();
 
        Long districtId = entity.getDistrictId();
        // Each null field is skipped, so it is stored as NULL; for districtId that makes SQLite
        // assign a new row id.
        if (districtId != null) {
            stmt.bindLong(1, districtId);
        }
 
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(2, districtName);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
 
        // Integer ids are bound with bindLong through widening and read back with getInt.
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(4, cityId);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(5, provinceName);
        }
 
        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(6, provinceId);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RegionItem readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first so a stored NULL comes back as null instead of 0; for
        // example, a row saved with cityId null yields getCityId() == null.
        RegionItem entity = new RegionItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // districtId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // districtName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // cityId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provinceName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // provinceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RegionItem entity, int offset) {
        // Fills an existing instance in place with the same positions as the constructor path,
        // overwriting all six fields, including those read as null.
        entity.setDistrictId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrictName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCityId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setProvinceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvinceId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(RegionItem entity, long rowId) {
        // DISTRICT_ID is the rowid alias, so the inserted row's id becomes the entity's key; for
        // example, rowId 42 sets districtId to 42 and is returned as the key.
        entity.setDistrictId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RegionItem entity) {
        if(entity != null) {
            return entity.getDistrictId();
        } else {
            return null;
        }
    }

	/**
	 * Properties of entity RegionItem.
	 */
	public static class Properties {
	    /**
	     * Ordinals 0 to 5 must match the column positions in createTable; only DistrictId is
	     * flagged as the primary key.
	     */
	    public final static Property DistrictId = new Property(0, Long.class, "districtId", true, "DISTRICT_ID");
	    public final static Property DistrictName = new Property(1, String.class, "districtName", false, "DISTRICT_NAME");
	    public final static Property CityName = new Property(2, String.class, "cityName", false, "CITY_NAME");
	    public final static Property CityId = new Property(3, Integer.class, "cityId", false, "CITY_ID");
	    public final static Property ProvinceName = new Property(4, String.class, "provinceName", false, "PROVINCE_NAME");
	    public final static Property ProvinceId = new Property(5, Integer.class, "provinceId", false, "PROVINCE_ID");
	}
}
