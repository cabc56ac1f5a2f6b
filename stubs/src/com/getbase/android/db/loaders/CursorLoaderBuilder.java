/*
 * Stand-in for android-db-commons (served only before AndroidX): builds an AndroidX Loader that
 * queries a content Uri off the main thread, turns the cursor into the caller's type, and loads
 * again whenever the Uri's observers are notified.
 */
package com.getbase.android.db.loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public class CursorLoaderBuilder {

    private final Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    private String orderBy;

    private CursorLoaderBuilder(Uri uri) {
        this.uri = uri;
    }

    public static CursorLoaderBuilder forUri(Uri uri) {
        return new CursorLoaderBuilder(uri);
    }

    public CursorLoaderBuilder projection(String... projection) {
        this.projection = projection;
        return this;
    }

    /**
     * Arguments are passed as their String values.
     */
    public CursorLoaderBuilder where(String selection, Object... args) {
        this.selection = selection;
        if (args == null || args.length == 0) {
            this.selectionArgs = null;
        } else {
            this.selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                this.selectionArgs[i] = String.valueOf(args[i]);
            }
        }
        return this;
    }

    public CursorLoaderBuilder orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /**
     * The function gets the whole cursor, positioned before the first row.
     */
    public <T> TransformedLoaderBuilder<T> transform(Function<Cursor, T> function) {
        return new TransformedLoaderBuilder<>(this, function);
    }

    /**
     * The function gets the cursor once per row, on that row; the result is the list of its
     * answers in cursor order.
     */
    public <T> TransformedLoaderBuilder<List<T>> transformRow(final Function<Cursor, T> function) {
        return new TransformedLoaderBuilder<>(this, new Function<Cursor, List<T>>() {
            @Override
            public List<T> apply(Cursor cursor) {
                List<T> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    rows.add(function.apply(cursor));
                }
                return rows;
            }
        });
    }

    /**
     * The query of a CursorLoaderBuilder with the function that turns its cursor into the result.
     */
    public static class TransformedLoaderBuilder<T> {
        private final CursorLoaderBuilder query;
        private final Function<Cursor, T> function;

        TransformedLoaderBuilder(CursorLoaderBuilder query, Function<Cursor, T> function) {
            this.query = query;
            this.function = function;
        }

        public Loader<T> build(Context context) {
            return new TransformingLoader<>(context, query, function);
        }
    }

    private static class TransformingLoader<T> extends AsyncTaskLoader<T> {
        private final CursorLoaderBuilder query;
        private final Function<Cursor, T> function;
        private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
        private boolean observing;
        private T data;

        TransformingLoader(Context context, CursorLoaderBuilder query, Function<Cursor, T> function) {
            super(context);
            this.query = query;
            this.function = function;
        }

        @Override
        public T loadInBackground() {
            Cursor cursor = getContext().getContentResolver().query(query.uri, query.projection,
                    query.selection, query.selectionArgs, query.orderBy);
            if (cursor == null) {
                return null;
            }
            try {
                return function.apply(cursor);
            } finally {
                cursor.close();
            }
        }

        @Override
        public void deliverResult(T result) {
            if (isReset()) {
                return;
            }
            data = result;
            if (isStarted()) {
                super.deliverResult(result);
            }
        }

        @Override
        protected void onStartLoading() {
            if (!observing) {
                getContext().getContentResolver().registerContentObserver(query.uri, true, observer);
                observing = true;
            }
            if (data != null) {
                deliverResult(data);
            }
            if (takeContentChanged() || data == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        @Override
        protected void onReset() {
            onStopLoading();
            if (observing) {
                getContext().getContentResolver().unregisterContentObserver(observer);
                observing = false;
            }
            data = null;
        }
    }
}
