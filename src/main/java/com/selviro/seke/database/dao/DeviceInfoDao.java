/*
 * Reads and writes the device_info table through the shared helper. Saving a device replaces any
 * row with the same MAC, reading returns every row, and deleting removes rows by MAC.
 */
package com.selviro.seke.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.selviro.seke.database.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved devices, one row per classic MAC.
 */
public final class DeviceInfoDao {
    private final SQLiteOpenHelper helper;

    public DeviceInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** Inserts the device, or replaces the row with the same MAC. */
    public void save(DeviceInfoEntity entity) {
        // The bound values follow the column list in the same order. Because the statement
        // replaces on the key, a save with an existing MAC rewrites every column, not only the
        // ones that changed.
        helper.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO device_info (mac, ble_mac, product_id, device_name, location, longitude, latitude,"
                        + " last_record_time) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {entity.getMac(), entity.getBleMac(), entity.getProductId(), entity.getDeviceName(),
                        entity.getLocation(), entity.getLongitude(), entity.getLatitude(), entity.getLastRecordTime()});
    }

    public List<DeviceInfoEntity> getAll() {
        List<DeviceInfoEntity> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if a getter throws. An empty table gives an
        // empty list, never null.
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT mac, ble_mac, product_id, device_name, location, longitude, latitude, last_record_time FROM device_info", null)) {
            while (c.moveToNext()) {
                DeviceInfoEntity entity = new DeviceInfoEntity();
                // The column indexes follow the SELECT order, 0 mac through 7 last_record_time, so
                // reordering the SELECT means reordering these indexes too.
                entity.setMac(c.getString(0));
                entity.setBleMac(c.getString(1));
                entity.setProductId(c.getInt(2));
                entity.setDeviceName(c.getString(3));
                entity.setLocation(c.getString(4));
                entity.setLongitude(c.getString(5));
                entity.setLatitude(c.getString(6));
                entity.setLastRecordTime(c.getLong(7));
                list.add(entity);
            }
        }
        return list;
    }

    public void delete(String mac) {
        // The MAC is bound as a parameter. A MAC with no row deletes nothing and throws nothing.
        helper.getWritableDatabase().delete("device_info", "mac = ?", new String[] {mac});
    }
}
