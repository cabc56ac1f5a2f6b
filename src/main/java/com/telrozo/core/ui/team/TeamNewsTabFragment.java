/*
 * Lists a team's latest articles in a tab, taking them from the MyTeam data that
 * TeamFragmentTablet holds for the host activity. The view is a RecyclerView. On tablets it is
 * wrapped in a card with a title and an "all" action, and that action lands in onClick to open the
 * full team news screen. Tapping a row opens that article. The adapter is created only after the
 * activity exists and articles are present; until then the list stays empty.
 */
package com.telrozo.core.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

public class TeamNewsTabFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public DisplayItemRecyclerViewAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);

        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        super.onCreateView(inflater, container, savedInstanceState);

        // This fragment is passed as the wrapper's click listener, so the card's "all" action is
        // handled by onClick below.
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, getString(R.string.title_latest_news),
                getString(R.string.news_all), this, 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If there is no MyTeam, or it has no article list, no adapter is set and the list stays
        // empty.
        MyTeam myTeam = TeamFragmentTablet.getMyTeamData(getActivity());
        if (myTeam != null && myTeam.getArticles() != null) {
            setupRecyclerView(myTeam.getArticles());
        }
    }

    public final void setupRecyclerView(List<NewsItem> articles) {
        // Articles are wrapped as display items tagged "large" before they reach the adapter, and
        // a new adapter replaces any earlier one.
        adapter = new DisplayItemRecyclerViewAdapter(getActivity(),
                NewsDisplayItem.asDisplayItemsList(articles, "large"),
                0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Resolves the tapped row back to its NewsItem through the adapter's display item and
        // passes the tapped view along to the news screen.
        NewsItem newsItem = adapter.getItem(position).getNewsItem();
        NewsFragment.startNewsActivity(getActivity(), newsItem, view);
    }

    @Override
    public void onClick(View v) {
        // Opens the full news screen with type 1 and the team that TeamFragmentTablet holds for
        // the host activity.
        TeamFragment.startNewsActivity(getActivity(), 1, TeamFragmentTablet.getTeam(getActivity()));
    }
}
