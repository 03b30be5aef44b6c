/*
 * Opens the app's SQLite file through a single shared helper, creates its two tables on first
 * open, and gives out the two DAOs. Both DAOs are built on this helper, so they share the same
 * connection.
 */
package com.selviro.seke.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selviro.lib.util.ContextUtil;
import com.selviro.seke.database.dao.DeviceInfoDao;
import com.selviro.seke.database.dao.EqInfoDao;

/**
 * The app's database: saved devices and per-device EQ gains.
 */
public final class AppDatabase extends SQLiteOpenHelper {
    /**
     * Replaced whenever the application context differs from the one the current instance was
     * built with.
     */
    private static AppDatabase instance;
    private final Context context;
    /**
     * Each DAO gets this helper and opens readable or writable databases from it on each call.
     */
    private final DeviceInfoDao deviceInfoDao = new DeviceInfoDao(this);
    private final EqInfoDao eqInfoDao = new EqInfoDao(this);

    private AppDatabase(Context context) {
        // The file is seke.db at schema version 1. SQLiteOpenHelper calls onCreate only when the
        // file does not exist yet.
        super(context, "seke.db", null, 1);
        this.context = context;
    }

    /** The database of the running application (a new application after a restart opens it again). */
    public static synchronized AppDatabase getInstance() {
        Context context = ContextUtil.getAppContext();
        // Contexts are compared by reference, so a new application object leads to a fresh helper.
        // The method is synchronized so that two threads cannot both build one.
        if (instance == null || instance.context != context) {
            instance = new AppDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // mac is the primary key, so the DAO's INSERT OR REPLACE overwrites a device's whole row.
        // Coordinates are stored as TEXT.
        db.execSQL("CREATE TABLE device_info (mac TEXT PRIMARY KEY, ble_mac TEXT, product_id INTEGER, device_name TEXT,"
                + " location TEXT, longitude TEXT, latitude TEXT, last_record_time INTEGER)");
        // The composite key (mac, mode) keeps one gain row per device per preset.
        db.execSQL("CREATE TABLE eq_info (mac TEXT, mode INTEGER, gain TEXT, PRIMARY KEY (mac, mode))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DeviceInfoDao deviceInfoDao() {
        return deviceInfoDao;
    }

    public EqInfoDao eqInfoDao() {
        return eqInfoDao;
    }
}
