/*
 * Stores EQ gains per device and preset as one comma-joined string, and turns that string back
 * into a float list on lookup. save and find use the same format.
 */
package com.selviro.seke.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.selviro.seke.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * EQ gains per device and preset, stored as comma-separated numbers.
 */
public final class EqInfoDao {
    private final SQLiteOpenHelper helper;

    public EqInfoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void save(EqInfoEntity entity) {
        // The gains are joined with commas and no spaces, using Float's text form; for example
        // [1.5, -2.0, 0.0] becomes "1.5,-2.0,0.0".
        StringBuilder gain = new StringBuilder();
        for (Float value : entity.getGain()) {
            if (gain.length() > 0) gain.append(',');
            gain.append(value);
        }
        // Because of the (mac, mode) key, saving the same device and preset again replaces the
        // earlier gains.
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO eq_info (mac, mode, gain) VALUES (?, ?, ?)",
                new Object[] {entity.getMac(), entity.getMode(), gain.toString()});
    }

    /** The stored gains of this device and preset, or null. */
    public EqInfoEntity find(String mac, int mode) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT gain FROM eq_info WHERE mac = ? AND mode = ?",
                new String[] {mac, String.valueOf(mode)})) {
            // When no row matches, the method returns null rather than an empty entity.
            if (!c.moveToFirst()) return null;
            List<Float> gain = new ArrayList<>();
            // Splitting on commas and parsing each piece reverses save, so "1.5,-2.0" comes back
            // as [1.5, -2.0].
            for (String value : c.getString(0).split(",")) {
                gain.add(Float.parseFloat(value));
            }
            return new EqInfoEntity(mac, mode, gain);
        }
    }
}
