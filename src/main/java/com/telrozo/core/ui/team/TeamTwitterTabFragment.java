/*
 * Tablet team tab that lists a team's tweets. onCreateView inflates a RecyclerView and has UIUtils
 * wrap it in a card with a title and an all-tweets action whose click returns to onClick.
 * onActivityCreated reads MyTeam from the host activity and builds the list. Tapping an item opens
 * that news item; the card action opens the team's full feed of type 2.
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
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

public class TeamTwitterTabFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public TeamTwitterRecyclerViewAdapter adapter;

    public TeamTwitterTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, rootView);
        // Called after binding; its return value is ignored, and the wrapped view from UIUtils is
        // returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // 2 is the twitter feed type
        return UIUtils.inflateCardViewWrapperIfTablet(container, rootView,
                getString(R.string.title_twitter), getString(R.string.all_tweets), this, 2, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyTeam myTeam = TeamFragmentTablet.getMyTeamData(getActivity());
        // With no team data or null tweets, no adapter is set and the list stays empty; this also
        // keeps null away from the adapter constructor, which throws on it.
        if (myTeam != null && myTeam.getTweets() != null) {
            setupRecyclerView(myTeam.getTweets());
        }
    }

    public final void setupRecyclerView(List<NewsItem> tweets) {
        adapter = new TeamTwitterRecyclerViewAdapter(tweets);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 1 is the vertical list orientation
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The touch listener reports tapped positions to onItemClick, which passes them straight
        // to adapter.getItem.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // adapter is set in setupRecyclerView, the same method that adds the touch listener that
        // delivers these clicks.
        NewsFragment.startNewsActivity(getActivity(), adapter.getItem(position), view);
    }

    @Override
    public void onClick(View v) {
        // Uses the same feed type 2 that was passed to the card wrapper, together with the team
        // held by the host activity.
        TeamFragment.startNewsActivity(getActivity(), 2, TeamFragmentTablet.getTeam(getActivity()));
    }
}
