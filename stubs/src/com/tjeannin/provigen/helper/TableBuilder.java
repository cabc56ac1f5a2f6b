/*
 * Stand-in for ProviGen (not served): creates the SQLite table of a contract class. Columns come
 * from the contract's @Column constants, the table name from the last path segment of its
 * @ContentUri, and _id is the auto-incremented key.
 */
package com.tjeannin.provigen.helper;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * createTable builds SQL such as CREATE TABLE notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, title
 * TEXT, UNIQUE (title) ON CONFLICT REPLACE); the other columns follow the order of
 * Class.getFields, which Java leaves unspecified.
 */
public class TableBuilder {

    private final Class contract;
    private final List<String> constraints = new ArrayList<>();

    public TableBuilder(Class contract) {
        this.contract = contract;
    }

    /**
     * Adds a table constraint on one column, e.g. ("id", "UNIQUE", "REPLACE") gives
     * UNIQUE (id) ON CONFLICT REPLACE.
     */
    public TableBuilder addConstraint(String columnName, String constraintType, String constraintConflictClause) {
        constraints.add(constraintType + " (" + columnName + ") ON CONFLICT " + constraintConflictClause);
        return this;
    }

    public void createTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName(contract)).append(" (")
                .append(ProviGenBaseContract._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, String> column : columns(contract).entrySet()) {
            if (!ProviGenBaseContract._ID.equals(column.getKey())) {
                sql.append(", ").append(column.getKey()).append(' ').append(column.getValue());
            }
        }
        for (String constraint : constraints) {
            sql.append(", ").append(constraint);
        }
        db.execSQL(sql.append(");").toString());
    }

    /**
     * The last path segment of the contract's @ContentUri constant.
     */
    static String tableName(Class contract) {
        for (Field field : contract.getFields()) {
            if (field.isAnnotationPresent(ContentUri.class)) {
                return ((Uri) read(field)).getLastPathSegment();
            }
        }
        throw new IllegalArgumentException(contract.getName() + " has no @ContentUri field");
    }

    /**
     * Column name to SQLite type for every @Column constant, _id included.
     */
    static Map<String, String> columns(Class contract) {
        Map<String, String> columns = new LinkedHashMap<>();
        for (Field field : contract.getFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                columns.put((String) read(field), column.value());
            }
        }
        return columns;
    }

    private static Object read(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
