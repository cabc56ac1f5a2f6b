/*
 * Stand-in for android-db-commons (served only before AndroidX): fluent query, insert, update and
 * delete on a ContentResolver. Selection arguments are passed as their String values.
 */
package com.getbase.android.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.getbase.android.db.cursors.FluentCursor;

public final class ProviderAction {

    private ProviderAction() {
    }

    public static Query query(Uri uri) {
        return new Query(uri);
    }

    public static Insert insert(Uri uri) {
        return new Insert(uri);
    }

    public static Update update(Uri uri) {
        return new Update(uri);
    }

    public static Delete delete(Uri uri) {
        return new Delete(uri);
    }

    static String[] toArgs(Object... args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }

    public static class Query {
        private final Uri uri;
        private String selection;
        private String[] selectionArgs;
        private String orderBy;

        Query(Uri uri) {
            this.uri = uri;
        }

        /**
         * In this stub each call replaces the selection and its arguments; android-db-commons
         * appends repeated where calls, joined with AND.
         */
        public Query where(String selection, Object... args) {
            this.selection = selection;
            this.selectionArgs = toArgs(args);
            return this;
        }

        public Query orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public FluentCursor perform(ContentResolver resolver) {
            return new FluentCursor(resolver.query(uri, null, selection, selectionArgs, orderBy));
        }
    }

    public static class Insert {
        private final Uri uri;
        private ContentValues values;

        Insert(Uri uri) {
            this.uri = uri;
        }

        public Insert values(ContentValues values) {
            this.values = values;
            return this;
        }

        public Uri perform(ContentResolver resolver) {
            return resolver.insert(uri, values);
        }
    }

    public static class Update {
        private final Uri uri;
        private ContentValues values;
        private String selection;
        private String[] selectionArgs;

        Update(Uri uri) {
            this.uri = uri;
        }

        public Update where(String selection, Object... args) {
            this.selection = selection;
            this.selectionArgs = toArgs(args);
            return this;
        }

        public Update values(ContentValues values) {
            this.values = values;
            return this;
        }

        public int perform(ContentResolver resolver) {
            return resolver.update(uri, values, selection, selectionArgs);
        }

        ContentProviderOperation toContentProviderOperation() {
            return ContentProviderOperation.newUpdate(uri)
                    .withSelection(selection, selectionArgs)
                    .withValues(values)
                    .build();
        }
    }

    public static class Delete {
        private final Uri uri;
        private String selection;
        private String[] selectionArgs;

        Delete(Uri uri) {
            this.uri = uri;
        }

        public Delete where(String selection, Object... args) {
            this.selection = selection;
            this.selectionArgs = toArgs(args);
            return this;
        }

        public int perform(ContentResolver resolver) {
            return resolver.delete(uri, selection, selectionArgs);
        }
    }
}
