/*
 * Stand-in for ProviGen (not served): marks the Uri constant of a table contract. The table name is
 * the last path segment of that Uri.
 */
package com.tjeannin.provigen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Takes no value: TableBuilder and ProviGenProvider read the annotated field's Uri through
 * reflection at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ContentUri {
}
