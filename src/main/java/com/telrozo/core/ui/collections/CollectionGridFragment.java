/*
 * Shows all stored collections as a two-column grid and opens a collection's detail screen when
 * one is tapped. After ButterKnife binds the view, onActivityCreated sets up the toolbar and
 * subscribes to the collection DAO's LiveData. Each emission rebuilds the grid adapter. A tap
 * resolves the item from the adapter and launches ContainerActivity with the item under the
 * "collection_item" extra.
 */
package com.telrozo.core.ui.collections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.GridDividerDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CollectionGridFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CollectionGridFragment extends BaseLifecycleFragment implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView rv;
    public LiveData<List<CollectionItem>> data;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public CollectionGridFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new CollectionGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_grid, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBarToolbar();
        loadData();
        setupHeader();
    }

    public final void loadData() {
        // The LiveData query is created once and reused if loadData runs again.
        if (data == null) {
            data = SMApplicationCore.getInstance().getDatabase().getCollectionDao().loadAllCollections();
        }
        // Removing earlier observers first stops repeated calls from stacking observers that would
        // each rebuild the grid on every change.
        data.removeObservers(this);
        data.observe(this, items -> setupRecyclerView(items));
    }

    public void setupActionBarToolbar() {
        ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupRecyclerView(List<CollectionItem> items) {
        // A null or empty result leaves the current grid untouched.
        if (Utils.isEmpty(items)) return;
        // The layout manager, divider and touch listener are attached only before the first
        // adapter is set, so later emissions add no duplicate decorations or listeners.
        if (rv.getAdapter() == null) {
            rv.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
            rv.addItemDecoration(new GridDividerDecoration(getLifecycleActivity()));
            rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
        }

        // Every emission gets a new adapter; the old one is not updated in place.
        rv.setAdapter(new CollectionGridAdapter(items));
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // The cast holds because setupRecyclerView only ever sets a CollectionGridAdapter on this
        // list.
        CollectionItem item = ((CollectionGridAdapter) parent.getAdapter()).getItem(position);
        startCollectionList(getLifecycleActivity(), item);
    }

    /**
     * CollectionListFragment also calls this for related collections. The item travels as a
     * serializable extra, with "group_type" set to "collection_list".
     */
    public static void startCollectionList(Context ctx, CollectionItem collectionItem) {
        Intent intent = new Intent(ctx, ContainerActivity.class);
        intent.putExtra("group_type", "collection_list");
        intent.putExtra("collection_item", collectionItem);
        ctx.startActivity(intent);
    }

    public final void setupHeader() {

    }
}
