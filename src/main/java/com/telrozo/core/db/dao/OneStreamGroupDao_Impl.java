/*
 * Implements the group insert on a Room database. The constructor builds one insertion adapter
 * whose INSERT OR REPLACE statement is bound once per group. insertGroups runs the whole list
 * inside a transaction, so either every group is stored or, if one write throws, none are.
 */
package com.telrozo.core.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.OneStreamGroup;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OneStreamGroupDao_Impl implements OneStreamGroupDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter __insertionAdapterOfOneStreamGroup;

    public OneStreamGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOneStreamGroup = new EntityInsertionAdapter<OneStreamGroup>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `onestream_group`(`id`,`title`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, OneStreamGroup value) {
                stmt.bindLong(1, value.getId());
                // A null title is bound as SQL NULL instead of being passed as a string.
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
            }
        };
    }

    public void insertGroups(List<OneStreamGroup> groups) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfOneStreamGroup.insert(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
