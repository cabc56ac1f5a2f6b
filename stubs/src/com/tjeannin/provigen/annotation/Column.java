/*
 * Stand-in for ProviGen (not served): the column annotation of a table contract. Its value is the
 * SQLite type of the column named by the annotated String constant.
 */
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type offers only INTEGER and TEXT, while ProviGen's also lists REAL and BLOB.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    String value();

    /**
     * Column types the contracts use.
     */
    interface Type {
        String INTEGER = "INTEGER";
        String TEXT = "TEXT";
    }
}
