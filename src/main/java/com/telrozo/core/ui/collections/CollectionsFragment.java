/*
 * Builds the collections screen from three database-backed lists held in an activity-scoped
 * CollectionsViewModel. The loaded flag goes true only when the media, collection and featured
 * lists are all non-empty. When it does, each featured group is inflated into the container as
 * either a header block or a titled horizontal row. Every row's RecyclerView reports taps to
 * onItemClick, which plays a MediaItem or opens a CollectionItem's grid. Analytics tracking and
 * the sync service start only on first creation, not when the fragment is restored from saved
 * state.
 */
package com.telrozo.core.ui.collections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.data.FeaturedItem;
import com.telrozo.core.data.MediaItem;
import com.telrozo.core.service.CollectionsSyncService;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.List;

import nba.live.R;

public class CollectionsFragment extends BaseLifecycleFragment implements SideMenuFragment,
        RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.container)
    public ViewGroup container;
    @BindView(R.id.empty_image)
    public ImageView emptyImage;
    @BindView(R.id.loading)
    public View progressView;
    @BindView(R.id.empty_container)
    public View emptyView;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.app_strip)
    public ViewGroup appStrip;

    /**
     * Banner view for the app strip; it stays null when the factory has no banner for the
     * podcast_strip key, and then the strip container is hidden.
     */
    public BaseBannerView appStripView;
    /**
     * Scoped to the activity rather than this fragment, so the loaded flags and LiveData survive
     * fragment view recreation and are shared with other fragments of the same activity.
     */
    public CollectionsViewModel vModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null bundle means the fragment is being restored, so screen tracking and the sync
        // service are skipped to avoid counting or starting them again.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Collections");
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(), "Collections");
            AnalyticsBuilder.trackFBScreenViewEvent("Podcasts");
            startSyncService();
        }
        setupActionBarMode();
        loadData();
        setupAppStripView();
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity)getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.collections);
        setupTabLayout(null, false, false);
    }

    public void updateProgressView(boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final void setupAppStripView() {
        // The returned banner's view is added to appStrip and its ad is requested only when the
        // factory returns a banner.
        appStripView = BannerViewFactory.create(getLifecycleActivity(), getString(R.string.podcast_strip));
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
        } else {
            appStrip.setVisibility(View.VISIBLE);
            appStrip.addView(appStripView.getView());
            appStripView.loadAd();
        }
    }

    public final void startSyncService() {
        Intent intent = new Intent(getLifecycleActivity(), CollectionsSyncService.class);
        // Runs the sync service from the host activity's context; the fragment only triggers it
        // and never stops it.
        getLifecycleActivity().startService(intent);
    }

    /**
     * The spinner is shown first and hidden by either branch of the isLoaded observer, so it stays
     * up until the view model decides the data is loaded or not.
     */
    public final void loadData() {
        updateProgressView(true);
        vModel = ViewModelProviders.of(getLifecycleActivity()).get(CollectionsViewModel.class);

        // Each list observer turns its emission into a non-empty flag; an empty or null list
        // counts as not loaded and pushes isLoaded to false.
        vModel.loadCollectionItems().observe(this, collectionItems -> vModel.setCollectionsLoaded(!Utils.isEmpty(collectionItems)));
        vModel.loadMediaItems().observe(this, mediaItems -> vModel.setMediaLoaded(!Utils.isEmpty(mediaItems)));
        vModel.loadFeaturedItems().observe(this, featuredItems -> vModel.setFeaturedLoaded(!Utils.isEmpty(featuredItems)));
        // Fires only when the loaded state actually changes, because setLoaded drops repeats, so
        // the views are rebuilt once per transition and not on every list update.
        vModel.isLoaded().observe(this, isLoaded -> {
            if (isLoaded) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // getFeaturedItems resolves each group's id lists against the current media and
                // collection lists before the views are built.
                setupViews(vModel.getFeaturedItems());
                updateProgressView(false);
            } else {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyImage.setColorFilter(getLifecycleActivity().getResources().getColor(R.color.light_text));
                updateProgressView(false);
            }
        });

    }


    /**
     * Shared by every horizontal row, since each one registers this fragment through
     * RecyclerItemClickListener; the adapter's item type decides the action.
     */
    @Override
    public void onItemClick(RecyclerView rv, View view, int position) {
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)rv.getAdapter();
        Object object = adapter.getItem(position);

        if (object instanceof MediaItem) {
            MediaItem.startMedia(getLifecycleActivity(), (MediaItem) object, view);
            Bundle analyticsParams = new Bundle();
            analyticsParams.putString(AnalyticsBuilder.smParam_title_key, ((MediaItem) object).getTitle());
            analyticsParams.putString(AnalyticsBuilder.smParam_tap_location_key, "podcast");
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_podcast_play, analyticsParams);
        } else {
            startCollectionList((CollectionItem) object);
        }
    }

    public final void startCollectionList(CollectionItem item) {
        CollectionGridFragment.startCollectionList(getLifecycleActivity(), item);
    }

    public final void setupViews(List<FeaturedItem> featuredItems) {
        // Clears earlier rows so that rebuilding after a new loaded transition does not stack
        // duplicate sections.
        container.removeAllViews();
        for (FeaturedItem featuredItem: featuredItems) {
            // Only the group type "featured" gets the header layout; every other type gets a
            // titled section row.
            if (featuredItem.getGroupType().equals("featured")) {
                setupHeaderViews(featuredItem);
            } else {
                setupFeaturedViews(featuredItem);
            }
        }
    }

    /**
     * Takes the first collection as the large header image and places the remaining ones in a
     * horizontal row below it.
     */
    public final void setupHeaderViews(FeaturedItem headerItem) {
        List<CollectionItem> collectionItemList = headerItem.getCollectionItems();
        if (Utils.isEmpty(collectionItemList)) {
            return;
        }

        // Removing from the list is contained: generateCollectionItems builds a fresh list on
        // every getFeaturedItems call. For example, collections [a, b, c] give header a and row
        // [b, c]; with a single collection the row gets an empty list and setupRecyclerView leaves
        // it unset.
        final CollectionItem firstCollectionItem = collectionItemList.remove(0);

        LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
        View headerView = inflater.inflate(R.layout.collections_header, container, false);

        ImageView headerImage = (ImageView) headerView.findViewById(R.id.img_header);
        UIUtils.loadImage(headerView.getContext(), firstCollectionItem.getFeaturedImage(),
                headerImage, R.drawable.news_article_placeholder_bak);
        // The header image opens the same grid screen that a collection tap in a row opens.
        headerImage.setOnClickListener(view-> startCollectionList(firstCollectionItem));

        RecyclerView rv = (RecyclerView) headerView.findViewById(R.id.recycler_view);
        setupRecyclerView(rv, collectionItemList, true);

        container.addView(headerView);
    }

    public final void setupFeaturedViews(FeaturedItem item) {
        LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());
        View v = inflater.inflate(R.layout.collections_section, container, false);

        ((TextView) v.findViewById(R.id.text)).setText(item.getTitle());

        RecyclerView rv = (RecyclerView) v.findViewById(R.id.recycler_view);
        setupRecyclerView(rv, item.getMediaItems());
        setupRecyclerView(rv, item.getCollectionItems());

        container.addView(v);
    }

    /**
     * Reads the optional varargs flag, so calling setupRecyclerView without a third argument means
     * not a header.
     */
    public final boolean isHeader(boolean...param) {
        return param.length > 0 ? param[0] : false;
    }

    /**
     * Empty or null data returns before anything is attached, leaving the RecyclerView with no
     * adapter.
     */
    public final void setupRecyclerView(RecyclerView rv, List data, boolean... header) {
        if (Utils.isEmpty(data)) {
            return;
        }

        boolean isHeader = isHeader(header);
        rv.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
        // Header rows are drawn without dividers; section rows get horizontal dividers.
        if (!isHeader) {
            rv.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL));
        }

        // The adapter is chosen from the first element's type, so the list is assumed to hold a
        // single kind: MediaItem lists get MediaRecyclerAdapter, anything else gets
        // CollectionsRecyclerAdapter with the header flag.
        Object firstEntry = data.get(0);
        RecyclerView.Adapter adapter =  firstEntry instanceof MediaItem ? new MediaRecyclerAdapter(data) :
                new CollectionsRecyclerAdapter(data, isHeader);
        rv.setAdapter(adapter);
    }

}
