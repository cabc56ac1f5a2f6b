package com.telrozo.core.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * News search on the feed host: feeds/m/&lt;country&gt;/news-search/1/default/?q=&lt;query&gt;.
 */
public interface NewsFindService {

    /**
     * The query comes URL-encoded from the caller, so Retrofit passes it on as it is.
     */
    @GET("feeds/m/{country}/news-search/1/default/")
    Call<NewsFindResponse> findNewsItems(@Path("country") String country, @Query(value = "q", encoded = true) String query);
}
