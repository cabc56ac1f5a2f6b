/*
 * Extends ImageView with a weak reference to the AsyncTask that loads its image, so loading code
 * can find the task bound to a view without the view keeping that task alive.
 */
package com.telrozo.core.image;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

@SuppressWarnings(value = "Instantiatable")
public class AsyncImage extends ImageView {
    // weak ref to the async task that is doing the loading of the image
    public WeakReference<AsyncTask> taskReference;

    public AsyncImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null both when no reference was set and when the referenced task has already been
     * garbage collected.
     */
    public AsyncTask getBitmapWorkerTask() {
        return (taskReference != null) ? taskReference.get() : null;
    }

    public void setTaskReference(WeakReference<AsyncTask> ref) {
        taskReference = ref;
    }
}
