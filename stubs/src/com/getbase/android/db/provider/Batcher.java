/*
 * Stand-in for android-db-commons (served only before AndroidX): collects provider actions and
 * applies them as one ContentResolver batch.
 */
package com.getbase.android.db.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

public class Batcher {

    private final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

    private Batcher() {
    }

    public static Batcher begin() {
        return new Batcher();
    }

    /**
     * Only updates can be appended in this stub; the library's Batcher also takes inserts and
     * deletes.
     */
    public Batcher append(ProviderAction.Update update) {
        operations.add(update.toContentProviderOperation());
        return this;
    }

    public ContentProviderResult[] applyBatch(String authority, ContentResolver resolver)
            throws RemoteException, OperationApplicationException {
        return resolver.applyBatch(authority, operations);
    }
}
