package com.telrozo.core.data;

import android.content.ContentValues;

/**
 * A model that is stored as one row of its provider table.
 */
public interface DbObject {

    /**
     * The row for this object, keyed by the column names of its Db contract.
     */
    ContentValues getContentValues();
}
