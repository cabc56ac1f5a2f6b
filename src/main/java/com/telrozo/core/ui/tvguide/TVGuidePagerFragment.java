/*
 * Shows the TV guide as a tabbed pager whose contents come from a cursor loader with id 13.
 * onActivityCreated registers on the event bus, installs a blank adapter and starts the loader.
 * The loader's transform reads the first TV guide row and joins it with Match rows for the
 * selected region. onLoadFinished stores the result in tvGuide, which child pages read through
 * getTvGuide, then rebuilds the pager and tabs and posts TVGuideLoadedEvent. With no region
 * chosen, an empty state offers region selection, and the chosen region triggers a forced reload.
 */
package com.telrozo.core.ui.tvguide;

import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.common.base.Function;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.TVGuide;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.data.types.TVGuideRegion;
import com.telrozo.core.event.TVGuideLoadedEvent;
import com.telrozo.core.event.TVRegionSelectedEvent;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.ui.settings.TVRegionDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Loads the TV guide and sets up the view pager and tabs once it is available.
 */
public class TVGuidePagerFragment extends BaseFragmentV4 implements SideMenuFragment, TVGuideContainer {

    @BindView(R.id.pager)
    public ViewPager pager;

    /**
     * Set in onActivityCreated and cleared in onPause, so onResume registers on the bus only when
     * it is not already registered, avoiding a double registration on the first start.
     */
    public boolean busRegistered = false;
    public TVGuideOld tvGuide;
    /**
     * Stamped when the loader is created and read in onLoadFinished only to log how long the load
     * took.
     */
    public long startTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_guide, container, false);
        ButterKnife.bind(this, view);

        //show the loading indicator
        setupProgressView(view, true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no region chosen, the tabs are hidden for the empty state. setupProgressView leaves
        // both views untouched in this case. The button does nothing until tvGuide has loaded,
        // because startTVRegionSelection returns early while it is null.
        if (SMApplicationCore.getTVRegion() == null) {
            view.findViewById(R.id.tv_guide_tabs).setVisibility(View.GONE);
            view.findViewById(R.id.empty_tv_guide).setVisibility(View.VISIBLE);

            view.findViewById(R.id.btnGoToSettings)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            startTVRegionSelection();
                        }
                    });
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tracking
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("TV Guide");
        }

        EventBus.getDefault().register(this);
        busRegistered = true;
        setupActionBarMode();
        setupViewPagerEmptyAdapter();

        // initLoader reuses loader 13 if it already exists; onResume and onTVRegionSelectedEvent
        // look it up by this same id.
        getLifecycleActivity().getSupportLoaderManager().initLoader(13, null, new TVGuideCursorLoaderCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busRegistered) {
            EventBus.getDefault().register(this);
        }
        // Reruns the query on every resume once the loader exists, so returning to the screen
        // picks up database or region changes.
        if ( getLifecycleActivity().getSupportLoaderManager().getLoader(13) != null) {
            getLifecycleActivity().getSupportLoaderManager().restartLoader(13, null, new TVGuideCursorLoaderCallback());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Events, including the region selection, reach this fragment only while it is resumed.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    public final void setupViewPager() {
        Timber.d("@@ setupViewPager " + getView());
        // The load can finish after the view is destroyed; pager and tab setup then has no views
        // to work on.
        if (getView() == null) {
            return;
        }
        TVGuideFragmentAdapter tvGuideFragmentAdapter =
                new TVGuideFragmentAdapter(getLifecycleActivity(), getChildFragmentManager());
        pager.setAdapter(tvGuideFragmentAdapter);
        //keeps all pages in memory
        pager.setOffscreenPageLimit(tvGuideFragmentAdapter.getCount());
        ((HomeActivity) getLifecycleActivity()).setupTabLayout(pager, true, true);
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.tv_guide);
    }

    public final void setupProgressView(View view, boolean show) {
        // Only toggles loading versus tabs when a region exists, so the empty state set up in
        // onViewCreated is not overwritten.
        if (SMApplicationCore.getTVRegion() != null) {
            view.findViewById(R.id.tv_guide_tabs).setVisibility(show ? View.GONE : View.VISIBLE);
            view.findViewById(R.id.tvguide_loading).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Setup the adapter so that at least we have some blank fragment being displayed
     */
    public final void setupViewPagerEmptyAdapter() {
        pager.setAdapter(new TVGuideFragmentAdapter(getLifecycleActivity(), getChildFragmentManager()));
    }

    //=========================================//
    // TVGuideContainer
    //=========================================
    @Override
    public TVGuideOld getTvGuide() {
        return tvGuide;
    }


    public class TVGuideCursorLoaderCallback implements LoaderManager.LoaderCallbacks<TVGuide> {

        @Override
        public Loader<TVGuide> onCreateLoader(int id, Bundle args) {
            // Runs on each creation and restart of the loader, so the logged duration covers the
            // latest load.
            startTime = SystemClock.elapsedRealtime();
            Function<Cursor, TVGuide> transform = new Function<Cursor, TVGuide>() {
                @Override
                public TVGuide apply(Cursor guideCursor) {

                    // Only the first guide row is parsed. An empty cursor yields a bare TVGuide,
                    // and onLoadFinished skips pager setup unless the guide's JSON is non-empty.
                    if (guideCursor.moveToFirst()) {

                        TVGuide guide = TVGuide.parseCursor(guideCursor);

                        TVGuideOld newTvGuide = guide.getTVGuideOld();
                        ArrayList<TVGuideMatch> newTVGuideAFLItemsFiltered =
                                newTvGuide.getMatches().get(SMApplicationCore.getTVRegion());
                        // When the current region has no entry in the match map, the guide is
                        // returned without a match dictionary.
                        if (newTVGuideAFLItemsFiltered == null) return guide;

                        int index = 0;
                        StringBuffer sb = new StringBuffer();
                        // Builds a selection such as "id=7 OR id=9 OR id=12" for three matches,
                        // with " OR " placed before every id but the first.
                        for (TVGuideMatch match : newTVGuideAFLItemsFiltered) {

                            if (index++ > 0) sb.append(" OR ");
                            sb.append("id").append("=").append(match.getId());
                        }
                        // The transform runs while the loader is working and the activity may
                        // already be gone. An empty guide is returned instead of querying through
                        // a missing content resolver.
                        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) return new TVGuide();
                        Cursor matchCursor = getLifecycleActivity().getContentResolver().query(Match.Db.CONTENT_URI,
                                new String[]{"id", "a", "h"},
                                sb.toString(), null, null);

                        // Only the id, a and h columns are copied into each Match, keyed by id, so
                        // pages can look up a match's values by game id.
                        HashMap<String, Match> matchDict = new HashMap<>();//key as gameid
                        while (matchCursor.moveToNext()) {
                            Match newMatch = new Match();
                            String id = matchCursor.getString(matchCursor.getColumnIndex("id"));
                            newMatch.setId(id);
                            newMatch.setA(matchCursor.getInt(matchCursor.getColumnIndex("a")));
                            newMatch.setH(matchCursor.getInt(matchCursor.getColumnIndex("h")));
                            matchDict.put(id, newMatch);
                        }
                        newTvGuide.setMatchDict(matchDict);
                        matchCursor.close();
                        // The guide cursor is closed here on success and below on the empty path.
                        guideCursor.close();

                        return guide;
                    }
                    guideCursor.close();
                    return new TVGuide();
                }
            };
            // The guide table is queried for only its id and json columns, and the transform above
            // turns the cursor into a TVGuide inside the loader.
            return CursorLoaderBuilder.forUri(TVGuide.Db.CONTENT_URI)
                    .projection("id", "json")
                    .transform(transform)
                    .build(getLifecycleActivity());
        }

        @Override
        public void onLoadFinished(Loader<TVGuide> loader, TVGuide data) {
            // Results that arrive after the activity is finishing or the view is gone are dropped.
            if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) return;
            if (getView() == null) {return;}

            Timber.d("@9@ tvguide loader time = "+(SystemClock.elapsedRealtime() - startTime));
            setupProgressView(getView(), false);

            // tvGuide is replaced and the pager rebuilt only for a guide with JSON, so an empty
            // load leaves the previous guide and pages in place.
            if (!TextUtils.isEmpty(data.getJson())) {
                tvGuide =  data.getTVGuideOld();
                setupViewPager();

                //Notify that the TV guide has been loaded
                EventBus.getDefault().post(new TVGuideLoadedEvent());
            }
        }

        @Override
        public void onLoaderReset(Loader<TVGuide> loaderManager) {
        }
    }


    //=========================================//
    // On TV Region selected
    //=========================================
    public final void startTVRegionSelection() {
        // The region list comes from the loaded guide, so selection is unavailable before the
        // first successful load.
        if (tvGuide == null) return;

        //place the values of tvGuide.getRegions() in a list
        ArrayList<TVGuideRegion> regions = new ArrayList<>(tvGuide.getRegions().values());
        TVRegionDialogFragment dialog = TVRegionDialogFragment.newInstance(regions);
        dialog.setTargetFragment(this, 0);
        dialog.show(getLifecycleActivity().getSupportFragmentManager(), "dialog2");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVRegionSelectedEvent(TVRegionSelectedEvent event) {
        TVGuideRegion region = event.getItem();
        SMApplicationCore.setTVRegion(getLifecycleActivity(), region.getId(), region.getName());
        // Forcing loader 13 reruns the transform, which filters matches by the region just stored.
        // This relies on the loader created in onActivityCreated.
        getLifecycleActivity().getSupportLoaderManager().getLoader(13).forceLoad();

        // Swaps the empty state for the tabs right away, without waiting for the reload to finish.
        getView().findViewById(R.id.tv_guide_tabs).setVisibility(View.VISIBLE);

        getView().findViewById(R.id.empty_tv_guide).setVisibility(View.GONE);
    }
}
