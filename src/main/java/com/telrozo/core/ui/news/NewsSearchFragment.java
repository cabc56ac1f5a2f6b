/*
 * Searches news as the user types and lists the matching items. The fragment sets its own toolbar
 * as the action bar, restores the last query from saved state, and places an expanded, focused
 * SearchView in its options menu. Each text change of two or more characters goes to
 * doSearchRequest, which observes the fragment-scoped NewsFindViewModel. Results reach
 * updateRecyclerView, which sets a count and a fresh adapter. Tapping a row opens the article and
 * logs an article view event.
 */
package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.Utils;
import com.telrozo.core.viewmodel.NewsFindViewModel;

import java.util.ArrayList;
import java.util.List;

import nba.live.R;

public class NewsSearchFragment extends BaseLifecycleFragment implements RecyclerItemClickListener.OnItemClickListener{

    @BindView(R.id.recycler_view_search)
    public RecyclerView rvSearch;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.txt_items_count)
    public TextView txtCount;

    @BindView(R.id.loading)
    public View progressView;

    public SearchView searchView;
    /**
     * Query restored from saved state; it is read when the options menu is built, which is why it
     * is loaded in onActivityCreated.
     */
    public String query;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SMApplicationCore.getInstance().trackScreen("News Search");
        if (savedInstanceState != null)
            query = savedInstanceState.getString("search_param");
        // Menu creation needs the query already restored above, so the restore must come first.
        setHasOptionsMenu(true);
        setupActionBarMode();
        setupRecyclerView(rvSearch);
    }

    public void setupActionBarMode() {
        ((AppCompatActivity)getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_favorites_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView)searchItem.getActionView();
        searchView.requestFocus();
        // Expands the SearchView at once, so the user can type without first tapping the search
        // icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new TextChangeListener());
        if (!TextUtils.isEmpty(query)) {
            // setQuery with submit false still triggers onQueryTextChange, so a restored query of
            // two or more characters runs its search again.
            searchView.setQuery(query, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchView != null) {
            // Stored under "search_param", the same key onActivityCreated reads back.
            outState.putString("search_param", searchView.getQuery().toString());
        }
    }

    public final void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The cast relies on updateRecyclerView, which is where adapters are installed; taps
        // before the first results arrive find no adapter.
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) parent.getAdapter();
        NewsDisplayItem newsDisplayItem = adapter.getItem(position);
        NewsFragment.startNewsActivity(getLifecycleActivity(), newsDisplayItem.getNewsItem(), view);

        // Logs an article view with the headline and "news search" as the tap location.
        Bundle map = new Bundle();
        map.putString(AnalyticsBuilder.smParam_title_key, newsDisplayItem.getNewsItem().getHeadline());
        map.putString(AnalyticsBuilder.smParam_tap_location_key, "news search");
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, map);
    }

    public class TextChangeListener implements SearchView.OnQueryTextListener {

        private TextChangeListener() {}

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, because the
            // search already runs on each text change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Searching starts only from two characters on
            if (newText.length() < 2) {
                // Passing an empty list clears earlier results and hides the progress view, so
                // typing "a" after "ab" empties the list.
                updateRecyclerView(new ArrayList<>(0));
                return false;
            }
            doSearchRequest(newText);
            return false;
        }
    }

    public final void doSearchRequest(String param) {
        showProgressView(true);
        // ViewModelProviders.of(this) returns the same NewsFindViewModel for this fragment on
        // every call, and each call adds an observer to what findNewsItems returns.
        NewsFindViewModel newsFindViewModel = ViewModelProviders.of(this).get(NewsFindViewModel.class);

        // The observer is tied to this fragment's lifecycle and stops with it. Results that come
        // after the text has changed are no longer shown.
        newsFindViewModel.findNewsItems(param).observe(this, newsItems -> {
            if (param.equals(searchView.getQuery().toString()))
                updateRecyclerView(newsItems);
        });
    }

    public final void showProgressView(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public final void updateRecyclerView(List<NewsItem> results) {
        showProgressView(false);
        // The count shows 0 for null results; with three items, items_count is formatted with "3".
        txtCount.setVisibility(Utils.isEmpty(results) ? View.GONE : View.VISIBLE);
        txtCount.setText(getString(R.string.items_count, "" + (results != null ? results.size() : 0)));
        // A null result keeps the adapter already on the list, so the rows from the previous
        // search stay visible.
        if (results == null)
            return;

        rvSearch.setAdapter(new DisplayItemRecyclerViewAdapter(getLifecycleActivity(), NewsDisplayItem.asDisplayItemsList(results)));
    }

}
