/*
 * Stand-in for android-db-commons (served only before AndroidX): a Cursor wrapper with the
 * terminal operation the app calls.
 */
package com.getbase.android.db.cursors;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FluentCursor extends CursorWrapper {

    public FluentCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Number of rows; closes the cursor.
     */
    public int toRowCount() {
        try {
            return getCount();
        } finally {
            close();
        }
    }
}
