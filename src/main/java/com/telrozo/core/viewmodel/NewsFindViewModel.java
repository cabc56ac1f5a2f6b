/*
 * Caches the repository's news LiveData for the last search parameter and reloads it only when the
 * parameter changes.
 */
package com.telrozo.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.retrofit.NewsFindRepository;

import java.util.List;

public class NewsFindViewModel extends AndroidViewModel {
	public LiveData<List<NewsItem>> data;
	public String param;
	
	public NewsFindViewModel(Application context) {
		super(context);
	}
	
	public LiveData<List<NewsItem>> findNewsItems(final String param) {
		// On the first call the short-circuit skips the parameter check; "a" then "a" reuses data,
		// while "a" then "b" reloads it.
		if (data == null || !param.equals(this.param)) {
			data = NewsFindRepository.getInstance().loadNewsItems(getApplication().getApplicationContext(), param);
			this.param = param;
		}

		return data;
	}
}
