/*
 * Stand-in for ProviGen (not served): brings an existing table up to its contract by adding the
 * @Column constants the table lacks.
 */
package com.tjeannin.provigen.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TableUpdater {

    /**
     * A table that does not exist yet is left alone; it is created later by its own TableBuilder.
     */
    public static void addMissingColumns(SQLiteDatabase db, Class contract) {
        String table = TableBuilder.tableName(contract);
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> column : TableBuilder.columns(contract).entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column.getKey() + " " + column.getValue() + ";");
            }
        }
    }
}
