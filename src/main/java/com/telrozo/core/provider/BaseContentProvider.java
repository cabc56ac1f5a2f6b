/*
 * Provides the shared base for the app's ProviGen content provider. It caches the contract classes
 * that a subclass supplies and builds one SQLite helper whose create and upgrade steps call back
 * into the subclass. It also adds a transactional bulk insert. On upgrade it first clears old
 * feed-version keys, then adds any columns the contracts define but the tables lack, and only then
 * runs the subclass's own upgrade.
 */
package com.telrozo.core.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenProvider;
import com.tjeannin.provigen.helper.TableUpdater;

import timber.log.Timber;

public abstract class BaseContentProvider extends ProviGenProvider {

    /**
     * Filled from createContacts() on the first call to contractClasses() and reused after that.
     */
    public Class[] contracts;
    /**
     * Set each time openHelper(Context) runs; bulkInsert writes through this field, so it is null
     * until then.
     */
    public SQLiteOpenHelper openHelper;

    @Override
    public Class[] contractClasses() {
        if (contracts == null) {
            contracts = createContacts();
        }
        return contracts;
    }

    @Override
    public SQLiteOpenHelper openHelper(Context context) {
        // Name and version come from overridable getters; a stored database older than
        // getDbVersion() makes SQLite call onUpgrade with its old number.
        openHelper = new SQLiteOpenHelper(getContext(), getDbName(), null,
                getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                BaseContentProvider.this.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                // Don't upgrade if oldVersion equal to newVersion
                if (oldVersion == newVersion) {
                    return;
                }

                // Each block is an independent threshold, so every block whose limit is above the
                // old version runs. From version 58, the <64, <61, <60 and <59 blocks all run, and
                // deleting the same prefix twice is harmless.
                if (oldVersion < 64) {
                    // News
                    db.delete("feedversion", "feedKey like 'collections%'", null);
                    db.delete("feedversion", "feedKey like 'news-list%'", null);
                    db.delete("feedversion", "feedKey like 'video%'", null);
                }

                if (oldVersion < 61) {
                    // Delete news-list
                    db.delete("feedversion", "feedKey like 'news-list%'", null);
                }

                if (oldVersion < 60) {
                    // Delete livematch
                    db.delete("feedversion", "feedKey like 'livematch%'", null);
                }

                if (oldVersion < 59) {
                    // Delete settings
                    db.delete("feedversion", "feedKey like 'settings%'", null);
                }

                if (oldVersion < 57) {
                    // Delete competition
                    db.delete("feedversion", "feedKey like 'competition%'", null);

                    // Delete fixture
                    db.delete("feedversion", "feedKey like 'fixture%'", null);

                    // Delete settings
                    db.delete("feedversion", "feedKey like 'settings%'", null);

                    // Delete collections
                    db.delete("feedversion", "feedKey like 'collections%'", null);

                    // Delete onestream
                    db.delete("feedversion", "feedKey like 'onestream%'", null);
                }

                if (oldVersion < 54) {
                    // Delete news-list
                    db.delete("feedversion", "feedKey like 'news-list%'", null);
                }

                // Add any missing columns
                for (Class contract : contractClasses()) {
                    TableUpdater.addMissingColumns(db, contract);
                }

                BaseContentProvider.this.onUpgrade(db, oldVersion, newVersion);
            }
        };
        return openHelper;
    }

    @Override
    public int bulkInsert(
            Uri uri,
            ContentValues[] values) {
        try {
            SQLiteDatabase db = openHelper.getWritableDatabase();
            // The last path segment names the table, so a Uri ending in /match inserts into match.
            String table = uri.getLastPathSegment();

            int updateCount = values.length;

            // All rows go in one transaction: if any insert throws, endTransaction rolls them all
            // back and the catch below returns 0 without notifying observers.
            db.beginTransaction();
            try {
                for (int i = 0; i < updateCount; i++) {
                    db.insertOrThrow(table, null, values[i]);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            getContext().getContentResolver().notifyChange(uri, null);

            // Returns the number of values passed, e.g. 3 for three rows; an empty array commits
            // nothing, still notifies, and returns 0.
            return updateCount;
        } catch (SQLException e) {
            Timber.e(e, "Can't make bulk insert");
            return 0;
        }
    }

    public abstract Class[] createContacts();

    public abstract void onCreate(SQLiteDatabase db);

    public int getDbVersion() {
        return 75;
    }

    public String getDbName() {
        return "telrozo_db";
    }

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
