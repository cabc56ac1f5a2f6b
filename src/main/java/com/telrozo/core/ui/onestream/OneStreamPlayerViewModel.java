/*
 * Holds one LiveData of every OneStream source. It is created on the first loadSources call and
 * returned unchanged afterwards, so every observer of this ViewModel shares a single query.
 */
package com.telrozo.core.ui.onestream;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.OneStreamSource;

import java.util.List;

public class OneStreamPlayerViewModel extends ViewModel {


    public LiveData<List<OneStreamSource>> sources;

    public LiveData<List<OneStreamSource>> loadSources() {
        if(sources == null)
            sources = SMApplicationCore.getInstance().getDatabase().getOneStreamSourceDao().loadAll();

        return sources;
    }
}
