/*
 * Shows a list of display items handed over in the fragment's arguments. newInstance stores the
 * list, and onCreateView inflates the layout and finds the recycler view. onActivityCreated runs
 * after that, reads the list back and attaches the layout manager, click listener and adapter.
 * Taps come back through onItemClick, which looks the item up in the adapter by position.
 */
package com.telrozo.core.ui.video;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;

import java.io.Serializable;
import java.util.List;

import nba.live.R;

/**
 * A plain list of the given display items (a tag's videos or a section's "see all"). A tap plays
 * a video in the video player or opens a news item.
 */
public class NewsFilteredListFragment extends Fragment implements RecyclerItemClickListener.OnItemClickListener {

    public RecyclerView recyclerView;
    public DisplayItemRecyclerViewAdapter adapter;

    public static NewsFilteredListFragment newInstance(List<NewsDisplayItem> items) {
        NewsFilteredListFragment fragment = new NewsFilteredListFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable list such as ArrayList, or it throws
        // ClassCastException. Because the list is kept in the arguments, it comes back when the
        // fragment is recreated.
        args.putSerializable("items", (Serializable) items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_filtered_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is an unchecked cast of whatever newInstance stored under items.
        List<NewsDisplayItem> items = (List<NewsDisplayItem>) getArguments().getSerializable("items");

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        adapter = new DisplayItemRecyclerViewAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Items without a news item are ignored, since both branches below need it.
        NewsDisplayItem item = adapter.getItem(position);
        if (item == null || item.getNewsItem() == null)
            return;

        // The items carry their news item but no id of their own.
        if ("video".equals(item.getType())) {
            // The adapter's whole news item list goes along with the tapped id.
            BrightcoveVideoActivity.startVideoActivity(getActivity(), item.getNewsItem().getId(), adapter.getNewsItemList());
        } else {
            NewsFragment.startNewsActivity(getActivity(), item.getNewsItem(), view);
        }
    }
}
