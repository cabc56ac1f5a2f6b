/*
 * Runs a news search against the remote feed and hands the result back as LiveData.
 * getRetrofitClient builds one shared Retrofit client on first use, and its callbacks run on a
 * single-thread executor, which is why results are posted rather than set. loadNewsItems keeps the
 * latest Call in a field, so each new search replaces the previous one. Callers reach the
 * repository through SingletonHelper, whose INSTANCE is created when that holder class is first
 * used.
 */
package com.telrozo.core.retrofit;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.telrozo.core.data.NewsItem;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;

import nba.live.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NewsFindRepository {
    public Call<NewsFindResponse> call;
    public static Retrofit retrofit;

    public static Retrofit getRetrofitClient(Context ctx) {
        // Built only once, so the base URL is read from the resources of whichever context comes
        // first and later contexts don't change it.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ctx.getString(R.string.base_url_string))
                    .addConverterFactory(LoganSquareConverterFactory.create())
                    .callbackExecutor(Executors.newSingleThreadExecutor())
                    .build();

        }
        return retrofit;
    }

    public static NewsFindRepository getInstance() {
        return NewsFindRepository.SingletonHelper.INSTANCE;
    }

    public LiveData<List<NewsItem>> loadNewsItems(Context ctx, String query) {
        Timber.d("@34 load news items " + query);
        // Cancelling the previous search means only the latest query delivers a result. A
        // cancelled call ends in onFailure without posting, so its LiveData never gets a value.
        if (call != null) {
            call.cancel();
        }
        final MutableLiveData<List<NewsItem>> resultLiveData = new MutableLiveData<>();
        NewsFindService service = getRetrofitClient(ctx).create(NewsFindService.class);
        String mediaCountry = ctx.getString(R.string.feed_country_code);
        // The country code comes from resources and the query is URL-encoded first, so "lebron
        // james" is sent as "lebron+james".
        call = service.findNewsItems(mediaCountry, URLEncoder.encode(query));
        call.enqueue(new Callback<NewsFindResponse>() {
            @Override
            public void onResponse(Call<NewsFindResponse> call, Response<NewsFindResponse> response) {
                NewsFindResponse newsResponse = response.body();
                // The value stays null when Retrofit gives no body, as it does for a non-2xx
                // response. Observers therefore see null both for an HTTP error and for an empty
                // body.
                List<NewsItem> value = null;
                if (newsResponse != null) {
                    value = newsResponse.getArticles();
                }
                resultLiveData.postValue(value);
            }

            @Override
            public void onFailure(Call<NewsFindResponse> call, Throwable t) {
                Timber.d("@34 failure");
                // Network or parsing errors on a live call post null, the same as a missing body.
                if (!call.isCanceled()) {
                    resultLiveData.postValue(null);
                }
            }
        });

        return resultLiveData;
    }


    public static class SingletonHelper {
        public static final NewsFindRepository INSTANCE = new NewsFindRepository();
    }
}
