/*
 * Detail screen for one collection. It has a collapsing header with title, type, a circular image
 * and a toggleable description, a vertical list of the collection's media, and a horizontal row of
 * related collections. The item is read from the host activity's intent under "collection_item",
 * and every later step uses it, so onActivityCreated sets it first. The app-bar offset listener
 * drives the header and title fading through setupTitleAlpha. It shares the isClicked and
 * isClickedOffset flags with clickDescription to keep the description panel consistent while
 * scrolling. Taps in both lists go to one onItemClick, which branches on the item's type.
 */
package com.telrozo.core.ui.collections;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.CollectionItem;
import com.telrozo.core.data.MediaItem;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import nba.live.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CollectionListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CollectionListFragment
        extends BaseLifecycleFragment
        implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.recycler_view_media)
    public RecyclerView rvMedia;
    @BindView(R.id.recycler_view_collection)
    public RecyclerView rvCollection;
    @BindView(R.id.header)
    public View headerView;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.txt_header_title)
    public TextView txtHeaderTitle;
    @BindView(R.id.txt_type)
    public TextView txtType;
    @BindView(R.id.img_header)
    public ImageView imgHeader;
    @BindView(R.id.txt_description_header)
    public TextView txtDescriptionHeader;
    @BindView(R.id.txt_description)
    public TextView txtDescription;
    @BindView(R.id.description)
    public ImageView description;
    @BindView(R.id.related_collection_section)
    public View relatedCollectionSection;
    @BindView(R.id.text)
    public TextView txtRelatedCollectionTitle;

    /**
     * Set in onActivityCreated from the intent; null before that.
     */
    public CollectionItem item;
    /**
     * The scroll distance in pixels over which the header fades, computed once by
     * initHeaderTranslationY.
     */
    public float headerTranslationY;

    /**
     * True while the header shows title and image, so the next description tap opens the
     * description view.
     */
    public boolean isClicked = true;
    /**
     * True while the description is open, so the offset listener can show it again after it was
     * closed at full collapse.
     */
    public boolean isClickedOffset;

    public CollectionListFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new CollectionListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_collection_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        item = ((CollectionItem) getLifecycleActivity().getIntent().getSerializableExtra("collection_item"));
        // Analytics fire only on a fresh start, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Collections Detail", item.getTitle());
            SMApplicationCore.getInstance().trackFBScreen(getLifecycleActivity(),"Collections Detail" + item.getTitle());
            AnalyticsBuilder.trackFBScreenViewEvent("Podcasts Detail");
        }
        // Must run before setupActionBarToolbar, because that method's initial setupTitleAlpha
        // call divides by headerTranslationY.
        initHeaderTranslationY();
        setupActionBarToolbar();
        loadMediaData();
        loadRelatedCollectionData();
        setupHeader();
    }

    public final void initHeaderTranslationY() {
        // Header height minus the action bar and status bar heights. For example, 600 − 168 − 72 =
        // 432 px of scroll takes the fade progress from 0 to 1.
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.collection_header_height) -
                UIUtils.getActionBarHeight(getLifecycleActivity()) -
                UIUtils.getStatusBarHeight(getLifecycleActivity().getResources());

    }

    public final AppDatabase getDb() {
        return SMApplicationCore.getInstance().getDatabase();
    }

    public final void loadMediaData() {
        // A collection with no media ids queries nothing and leaves the media list empty.
        if (Utils.isEmpty(item.getMediaIdList())) return;
        // Observed with the view lifecycle as owner, so the observer is removed when the view is
        // destroyed.
        getDb().getMediaDao().loadMediaByIds(item.getMediaIdList()).observe(getViewLifecycleOwner(), mediaItems -> setupMediaRecyclerView(mediaItems));
    }

    public final void loadRelatedCollectionData() {
        // With no related ids, the whole related section is hidden rather than shown as an empty
        // row.
        if (Utils.isEmpty(item.getRelatedCollectionIdList())) {
            relatedCollectionSection.setVisibility(View.GONE);
            return;
        }
        getDb().getCollectionDao().loadCollectionByIds(item.getRelatedCollectionIdList()).observe(this, collectionItems -> setupCollectionRecyclerView(collectionItems));
    }

    public void setupActionBarToolbar() {
        ((AppCompatActivity) getLifecycleActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and becomes negative while collapsing, so its
                // negation is the scrolled distance in pixels.
                setupTitleAlpha(-verticalOffset);

                // The description icon is hidden only at full collapse, when the absolute offset
                // equals the total scroll range.
                description.setVisibility((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0 ? View.GONE : View.VISIBLE);

                // An open description is closed at full collapse. At any other offset, if the user
                // had opened it (isClickedOffset), it is shown again once the header expands.
                if (txtDescription.getVisibility() == View.VISIBLE && (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
                    txtDescriptionHeader.setVisibility(View.GONE);
                    txtDescription.setVisibility(View.GONE);
                } else if (isClickedOffset) {
                    txtDescriptionHeader.setVisibility(View.VISIBLE);
                    txtDescription.setVisibility(View.VISIBLE);
                }
            }
        });

        // A single-space title keeps the collapsing toolbar from drawing text of its own; txtTitle
        // fades in instead.
        collapsingToolbar.setTitle(" ");
        // Starts in the expanded state, with the title fully transparent and the header fully
        // opaque.
        setupTitleAlpha(0f);
    }

    public final void setupTitleAlpha(float scrolledY) {
        // Progress p runs from 0 (expanded) to 1 (scrolled by headerTranslationY pixels) and is
        // clamped, so larger offsets stay in range.
        float translateProgress = scrolledY / headerTranslationY;
        translateProgress = UIUtils.clamp(translateProgress, 0f, 1f);

        // The title appears only in the last fifth of the progress: p = 0.8 gives alpha 0, p = 0.9
        // gives 0.5, and p = 1 gives 1.
        float titleAlpha = UIUtils.clamp(5 * translateProgress - 4, 0f, 1f);
        // The header fades between p = 0.4 and p = 0.9. For example, at p = 0.5, 2·0.5 − 0.8 =
        // 0.2, so the header alpha is 1 − 0.2 = 0.8; from p = 0.9 on it is 0.
        float headerAlpha = UIUtils.clamp(2 * translateProgress - 0.8f, 0f, 1f);
        headerAlpha = 1 - headerAlpha;

        txtTitle.setAlpha(titleAlpha);
        txtHeaderTitle.setAlpha(headerAlpha);
        imgHeader.setAlpha(headerAlpha);
        txtDescriptionHeader.setAlpha(headerAlpha);
        txtDescription.setAlpha(headerAlpha);
    }

    public final void setupHeader() {
        txtTitle.setText(item.getTitle());
        txtHeaderTitle.setText(item.getTitle());
        txtType.setText(item.getTypeTitle());
        // The header background and status bar are tinted only when the item has a color.
        // Color.parseColor expects a string such as "#RRGGBB".
        if (!TextUtils.isEmpty(item.getColor())) {
            int baseColor = Color.parseColor(item.getColor());
            setupHeaderBackground(baseColor);
            UIUtils.setStatusBarColor(getLifecycleActivity(), item.getColor(), 0.3f);
        }
        // Requests the "210x210" version of the thumbnail, which the Picasso transform draws as a
        // circle.
        String imageUrl = ImageUtils.createVersionedImageUrl(getLifecycleActivity(), item.getThumbImage(), "210x210");
        Picasso.get()
                .load(imageUrl)
                .transform(new CircleImageTransform(false, "#EDEFF3"))
                .into(imgHeader);
    }

    public final void setupHeaderBackground(int baseColor) {
        int color = UIUtils.colorDarker(baseColor, 0.8f);
        int color2 = UIUtils.colorDarker(baseColor, 0.76f);
        Drawable drawable;
        // Night mode uses a plain black header and ignores the item color. Day mode uses a
        // top-to-bottom gradient from the 0.76-factor color, through the 0.8-factor color, to the
        // base color.
        if(UIUtils.isNightModeOn(getContext())){
            drawable = getContext().getResources().getDrawable(R.color.black);
        }
        else {
            drawable = UIUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color2, color, baseColor});
        }
        headerView.setBackground(drawable);
    }

    public final void setupMediaRecyclerView(List<MediaItem> items) {
        if (Utils.isEmpty(items)) return;
        // The layout manager is replaced on every emission, while the divider and touch listener
        // are added only before the first adapter is set.
        rvMedia.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        if (rvMedia.getAdapter() == null) {
            rvMedia.addItemDecoration(new DividerItemDecoration(getLifecycleActivity(), 1, R.drawable.divider_shape));
            rvMedia.addOnItemTouchListener(new RecyclerItemClickListener(rvMedia, this));
        }
        rvMedia.setHasFixedSize(true);
        rvMedia.setNestedScrollingEnabled(false);
        rvMedia.setAdapter(new MediaListRecyclerAdapter(items, true));
    }

    public final void setupCollectionRecyclerView(List<CollectionItem> items) {
        if (Utils.isEmpty(items)) return;
        // The section title is set only once related items actually arrive.
        txtRelatedCollectionTitle.setText(R.string.more_for_you);
        rvCollection.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (rvCollection.getAdapter() == null) {
            // Unlike the media list, this row gets no divider; its touch listener is added once,
            // before the first adapter.
            rvCollection.addOnItemTouchListener(new RecyclerItemClickListener(rvCollection, this));
        }
        rvCollection.setHasFixedSize(true);
        rvCollection.setNestedScrollingEnabled(false);
        rvCollection.setAdapter(new CollectionsRecyclerAdapter(items, true));
    }

    @OnClick(R.id.description)
    public void clickDescription() {
        // The first tap (isClicked true) hides the title, image and type and shows the description
        // text. The next tap restores them and sets the header title again. isClickedOffset
        // mirrors the open state for the offset listener.
        if (isClicked) {
            txtTitle.setVisibility(View.GONE);
            txtHeaderTitle.setVisibility(View.GONE);
            imgHeader.setVisibility(View.GONE);
            txtType.setVisibility(View.GONE);
            txtDescription.setVisibility(View.VISIBLE);
            txtDescriptionHeader.setVisibility(View.VISIBLE);
            txtDescription.setText(item.getDescription());
            isClicked = false;
            isClickedOffset = true;
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtHeaderTitle.setVisibility(View.VISIBLE);
            txtHeaderTitle.setText(item.getTitle());
            imgHeader.setVisibility(View.VISIBLE);
            txtType.setVisibility(View.VISIBLE);
            txtDescription.setVisibility(View.GONE);
            txtDescriptionHeader.setVisibility(View.GONE);
            isClicked = true;
            isClickedOffset = false;
        }
    }
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Taps from both lists arrive here, so the tapped object's type decides the action. Both
        // adapters are read as BaseRecyclerAdapter.
        Object o = ((BaseRecyclerAdapter) parent.getAdapter()).getItem(position);
        if (o instanceof MediaItem) {
            // A media tap opens the item through MediaItem.startMedia and logs a podcast-play
            // event with the item title and the tap location "podcast detail".
            MediaItem.startMedia(getLifecycleActivity(), (MediaItem) o, view);

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsBuilder.smParam_title_key, ((MediaItem) o).getTitle());
            bundle.putString(AnalyticsBuilder.smParam_tap_location_key, "podcast detail");
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_podcast_play,bundle);
        }
        if (o instanceof CollectionItem) {
            // A related-collection tap opens another detail screen for that collection.
            CollectionGridFragment.startCollectionList(getLifecycleActivity(), (CollectionItem) o);
        }
    }
}
