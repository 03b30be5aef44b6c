/*
 * SQLite helper for ab_block.db at version 1. onCreate makes one block_record table holding a text
 * key and a blob. The single inner DAO deletes rows by key through this helper's writable
 * database.
 */
package com.galvozo.devicemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device module's store of block records, keyed by record key.
 */
public final class ABBlockDb extends SQLiteOpenHelper {
    /**
     * One DAO per helper; blockRecordDao always returns this same instance.
     */
    private final BlockRecordDao dao = new BlockRecordDao();

    public ABBlockDb(Context context) {
        super(context, "ab_block.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE block_record (record_key TEXT PRIMARY KEY, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public BlockRecordDao blockRecordDao() {
        return dao;
    }

    public final class BlockRecordDao {
        /**
         * Deleting a key with no row does nothing. getWritableDatabase opens or creates the file
         * on first use, so this call may do disk IO.
         */
        public void deleteBlockRecord(String key) {
            getWritableDatabase().delete("block_record", "record_key = ?", new String[] {key});
        }
    }
}
