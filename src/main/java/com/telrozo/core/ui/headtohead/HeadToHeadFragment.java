/*
 * Abstract base for a head-to-head comparison screen. It inflates a layout with a collapsible
 * header above a vertical RecyclerView and binds its views. In onActivityCreated it restores the
 * two item ids and two colors from saved state, then runs setupHeader, setupListView, setupLoader
 * and startSyncService in that order. Subclasses supply the header content, the loader id and
 * callbacks, and the sync start. setupAdapter fills the list with the current left and right
 * colors, and scroll callbacks slide the header up by at most headerHeightDelta pixels. The ad
 * view under adsKey is resumed, paused and destroyed along with the fragment lifecycle.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;

import java.util.ArrayList;

import nba.live.R;

public abstract class HeadToHeadFragment extends BaseFragmentV4 implements ObservableScrollViewCallbacks {
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.header)       public View headerView;
    @BindView(R.id.header_top)   public View headerTop;
    @BindView(R.id.header_divider) public View headerDivider;
    @BindView(R.id.img_header_home)  public ImageView imgHome;
    @BindView(R.id.img_header_away)  public ImageView imgAway;
    @BindView(R.id.txt_home_top)     public TextView txtHomeTop;
    @BindView(R.id.txt_home_bottom)  public TextView txtHomeBottom;
    @BindView(R.id.txt_away_top)     public TextView txtAwayTop;
    @BindView(R.id.txt_away_bottom)  public TextView txtAwayBottom;
    @BindView(R.id.txt_head_to_head_empty_line1) public TextView txtEmptyLine1;
    @BindView(R.id.txt_head_to_head_empty_line2) public TextView txtEmptyLine2;
    @BindView(android.R.id.empty) public View emptyView;
    @BindView(R.id.loading)       public View progressView;

    /**
     * The two ids must both be non-empty for setupLoader to start loading; they and the colors are
     * carried across recreation through the saved-state bundle.
     */
    public String itemId1, itemId2;
    public String leftColor, rightColor;
    /**
     * Not written to the saved-state bundle, so after recreation it holds only what is set again.
     */
    public String adsKey;

    /**
     * Pixels the header may slide upward; headerTranslationY is the scroll offset at which that
     * slide is measured from.
     */
    public int headerHeightDelta;
    public int headerTranslationY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_head_to_head, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore only on recreation; on a first start the fields keep whatever was assigned
        // before attachment.
        if (savedInstanceState != null) {
            itemId1 = savedInstanceState.getString("itemId1");
            itemId2 = savedInstanceState.getString("itemId2");
            leftColor = savedInstanceState.getString("leftColor");
            rightColor = savedInstanceState.getString("rightColor");
        }
        // Read before any scrolling, because onScrollChanged clamps the header translation to this
        // value.
        headerHeightDelta = getResources().getDimensionPixelSize(R.dimen.head_to_head_header_height_delta);
        setupHeader();
        // The layout manager is set here, before setupLoader can lead to an adapter being
        // attached.
        setupListView();
        setupLoader();
        startSyncService();
    }

    public abstract void setupHeader();

    public abstract void startSyncService();

    public String getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(String leftColor) {
        // In night mode the passed color is ignored: the left side takes the app color when the
        // flip flag is set, otherwise the fixed literal, and setRightColor picks the opposite, so
        // the two sides never share a night color.
        if (UIUtils.isNightModeOn(getLifecycleActivity())) {
            String appColor = UIUtils.getAppSpecificColor(getLifecycleActivity());
            this.leftColor = getLifecycleActivity().getResources().getBoolean(R.bool.flip_home_away_teams)
                    ? appColor
                    : "#5E97FF";
        } else {
            this.leftColor = leftColor;
        }

    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        if (UIUtils.isNightModeOn(getLifecycleActivity())) {
            String appColor = UIUtils.getAppSpecificColor(getLifecycleActivity());
            this.rightColor = getLifecycleActivity().getResources().getBoolean(R.bool.flip_home_away_teams)
                    ? "#5E97FF"
                    : appColor;
        } else {
            this.rightColor = rightColor;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onActivityCreated.
        outState.putString("itemId1", itemId1);
        outState.putString("itemId2", itemId2);
        outState.putString("leftColor", leftColor);
        outState.putString("rightColor", rightColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedItemDisplayFragment.getInstance().resumeAdView(adsKey);
    }

    @Override
    public void onPause() {
        // Paused before super so the ad stops while the fragment is still in its resumed state;
        // onDestroy releases it the same way.
        FeedItemDisplayFragment.getInstance().pauseAdView(adsKey);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        super.onDestroy();
    }

    public final void setupListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
    }

    public void setupAdapter(ArrayList<VisualStatStyles.BaseFeedItem> feedItems) {
        // Colors are read at this moment, so setLeftColor and setRightColor must run before this
        // call for the list to use them.
        setupProgressView(false);
        recyclerView.setAdapter(new HeadToHeadRecyclerAdapter(feedItems, getLeftColor(), getRightColor()));
        headerDivider.setVisibility(View.VISIBLE);
    }

    public void setupProgressView(boolean shouldShow) {
        progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public abstract int getLoaderId();

    public abstract LoaderManager.LoaderCallbacks createLoaderCallback();

    public void setupLoader() {
        // TextUtils.isEmpty treats null and "" alike, so a missing id of either side skips loading
        // and hides the header divider instead.
        if (!TextUtils.isEmpty(itemId1) && !TextUtils.isEmpty(itemId2)) {
            Loader loader = getLoaderManager().getLoader(getLoaderId());
            // An existing loader is restarted so it reruns with the current ids; otherwise a new
            // one is created.
            if (loader == null) {
                getLoaderManager().initLoader(getLoaderId(), null, createLoaderCallback());
            } else {
                getLoaderManager().restartLoader(getLoaderId(), null, createLoaderCallback());
            }
            emptyView.setVisibility(View.GONE);
        } else {
            headerDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // On the first scroll event of a gesture, if the header is not fully collapsed and the
        // list is already scrolled past the delta, the current scrollY becomes the new base so the
        // header slides from where it is instead of jumping. Example: delta 100, scrollY 300,
        // header at 0 gives base 300 and translation 0; scrollY 350 gives -50; scrollY 450 gives
        // -150, clamped to -100.
        if (firstScroll) {
            float currentHeaderTranslationY = ViewHelper.getTranslationY(headerView);
            if (-headerHeightDelta < currentHeaderTranslationY && headerHeightDelta < scrollY) {
                headerTranslationY = scrollY;
            }
        }
        // Clamped to the range from -headerHeightDelta to 0, so the header never moves below its
        // rest position or above its collapsed one.
        float newTranslationY = ScrollUtils.getFloat(-(scrollY - headerTranslationY), -headerHeightDelta, 0);

        // Any running animation on the header is cancelled so it cannot overwrite the translation
        // set next.
        ViewPropertyAnimator.animate(headerView).cancel();
        ViewHelper.setTranslationY(headerView, newTranslationY);
    }

    /**
     * Left empty; only the scroll position drives the header.
     */
    @Override
    public void onDownMotionEvent() {

    }

}
