/*
 * Shows a vertical list of media items of the type given by the host activity's media_type extra.
 * The list comes from an activity-scoped MediaListViewModel, and each emission replaces the
 * adapter. A tap starts the tapped item through MediaItem.startMedia.
 */
package com.telrozo.core.ui.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.MediaItem;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

public class MediaListFragment extends BaseLifecycleFragment implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recycler_view)
    public RecyclerView rv;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Obtained per activity, so the LiveData persists across this fragment's view recreation.
     */
    public MediaListViewModel vModel;
    public String mediaType;

    public static Fragment newInstance() {
        return new MediaListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before loadMediaData, which passes it to the database query.
        mediaType = getLifecycleActivity().getIntent().getStringExtra("media_type");
        setupActionBarToolbar();
        loadMediaData();
        setupHeader();
    }

    public final void loadMediaData() {
        vModel = ViewModelProviders.of(getLifecycleActivity()).get(MediaListViewModel.class);
        // The observer is bound to this fragment's lifecycle and rebuilds the list on each
        // emission.
        vModel.loadMediaItemsByType(mediaType).observe(this, mediaItems -> setupRecyclerView(mediaItems));
    }

    public void setupActionBarToolbar() {
        ((AppCompatActivity)getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Intentionally does nothing; the list has no separate header view.
    public final void setupHeader() {
    }

    public final void setupRecyclerView(List<MediaItem> items) {
        // An empty emission leaves whatever adapter was set previously in place.
        if (Utils.isEmpty(items)) {
            return;
        }
        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        // The divider and touch listener are attached only before the first adapter is set, so
        // repeated emissions do not stack them.
        if (rv.getAdapter() == null) {
            rv.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), LinearLayoutManager.VERTICAL));
            rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
        }
        // A new adapter on each emission resets scroll position and view types to match the new
        // list.
        rv.setAdapter(new MediaListRecyclerAdapter(items));
    }

    /**
     * Only MediaListRecyclerAdapter is ever set on this list, so the cast matches what
     * setupRecyclerView installs.
     */
    @Override
    public void onItemClick(RecyclerView rv, View view, int position) {
        MediaListRecyclerAdapter adapter = (MediaListRecyclerAdapter)rv.getAdapter();
        MediaItem item = adapter.getItem(position);
        MediaItem.startMedia(getLifecycleActivity(), item, view);
    }


}
