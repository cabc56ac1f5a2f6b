/*
 * Stand-in for ProviGen (not served): a ContentProvider over the SQLite tables of the contract
 * classes a subclass lists. Each contract's @ContentUri constant (content://<authority>/<table>)
 * addresses its table; writes notify that Uri's observers and query cursors watch it.
 */
package com.tjeannin.provigen;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public abstract class ProviGenProvider extends ContentProvider {

    private SQLiteOpenHelper helper;
    private final Set<String> tables = new HashSet<>();

    /**
     * The contract interfaces whose tables this provider serves.
     */
    public abstract Class[] contractClasses();

    /**
     * The helper that opens, creates and upgrades the database.
     */
    public abstract SQLiteOpenHelper openHelper(Context context);

    @Override
    public boolean onCreate() {
        helper = openHelper(getContext());
        for (Class contract : contractClasses()) {
            for (Field field : contract.getFields()) {
                if (field.isAnnotationPresent(ContentUri.class)) {
                    try {
                        tables.add(((Uri) field.get(null)).getLastPathSegment());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // This is always the directory type, even for a row Uri, where ProviGen gives an item
        // type.
        return "vnd.android.cursor.dir/vnd." + uri.getAuthority() + "." + table(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Returns the Uri of the new row, or null when no row was inserted (an ON CONFLICT IGNORE
     * constraint or an error).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long rowId = db.insert(table(uri), null, values);
        if (rowId == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.update(table(uri), values, selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = db.delete(table(uri), selection, selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    private String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!tables.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }
}
