/*
 * Builds the set of match preview pages for a pager and creates one fragment per page. The
 * constructor reads the device and feature flags from resources and then calls initTabs, which
 * fills tabs from whatever preview data the match holds. getCount, getPageTitle and getItem all
 * index into that list, so when the data changes it must be rebuilt with initTabs before the pager
 * is notified. Fragment state is neither kept across data changes nor saved, so every page is
 * rebuilt from the match.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.legacy.app.FragmentStatePagerAdapter;

import com.telrozo.core.data.Match;
import com.telrozo.core.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nba.live.R;

public class MatchPreviewPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<MatchPreviewFragmentType> tabs;
    public Match match;

    public boolean isTablet = false;
    public boolean isNewLineUps = false;
    /**
     * Held weakly so the adapter does not keep the context alive; once it is gone, titles come
     * back empty and the flag lookups return false.
     */
    public WeakReference<Context> context;

    public MatchPreviewPagerAdapter(Context context, FragmentManager fm, Match match) {
        super(fm);
        if (match == null) {
            throw new RuntimeException("Match can't be null");
        }
        this.context = new WeakReference<>(context);
        this.match = match;
        isTablet = context.getResources().getBoolean(R.bool.tablet);
        isNewLineUps = context.getResources().getBoolean(R.bool.match_lineups_new);

        initTabs();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A single tab gets no title, because there is nothing to choose between.
        if (context == null || context.get() == null || tabs.size() == 1) {
            return "";
        }
        // Phones show the title in lowercase, and tablets show it as the tab type gives it.
        return isTablet ? tabs.get(position).toString(context.get()) : tabs.get(position).toString(context.get()).toLowerCase();
    }

    @Override
    public float getPageWidth(int position) {
        // On tablets each page takes 45% of the pager width, so two pages sit side by side with
        // part of a third showing.
        return isTablet ? 0.45f : 1f;
    }

    public void initTabs() {
        tabs = new ArrayList<>();
        // Without loaded preview data the list stays empty and the pager shows zero pages.
        if (match == null || !match.isPreviewMatchLoaded() || match.getPreviewMatch() == null) {
            return;
        }

        // Add preview tab, head-to-head, kpi, lineups, history if they are relevant.
        if (match.getPreviewMatch().getPreviewTable() != null) {
            tabs.add(MatchPreviewFragmentType.PREVIEW);
        }
        if (match.getPreviewMatch().getHeadToHeadTable() != null && match.getPreviewMatch().getHeadToHeadTable().size() > 0) {
            tabs.add(MatchPreviewFragmentType.HEAD_TO_HEAD);
        }
        // KPIs need both the resource flag and a non-empty KPI table.
        if (hasKpi()){
            if (match.getPreviewMatch().getKpiTable() != null && match.getPreviewMatch().getKpiTable().size() > 0) {
                tabs.add(MatchPreviewFragmentType.KPIS);
            }
        }
        // Line-ups need a field object and must not be hidden by the resource flag. The order of
        // these checks is the page order: preview, head-to-head, KPIs, line-ups, history.
        if (match.getPreviewMatch().getLineUpsField() != null && hasLineUps()) {
            tabs.add(MatchPreviewFragmentType.LINE_UPS);
        }
        if (!Utils.isEmpty(match.getPreviewMatch().getHistoryTable())) {
            tabs.add(MatchPreviewFragmentType.HISTORY);
        }
    }

    public final boolean hasLineUps(){
        Context c = context.get();
        if((c == null) || c.getResources().getBoolean(R.bool.match_preview_hide_lineups)){
            return false;
        }
        return true;
    }


    public final boolean hasKpi(){
        Context c = context.get();
        if (c != null){
            return c.getResources().getBoolean(R.bool.kpi_show);
        }
        return false;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;

        // Derived from the page index and the total page count, and passed to every fragment type
        // except KPIs.
        int positionType = MatchLivePagerAdapter.getPositionType(position, getCount());
        if(tabs.get(position) == MatchPreviewFragmentType.LINE_UPS){
            f = createLineUpsFieldFragment(positionType);
        }else if(tabs.get(position) == MatchPreviewFragmentType.KPIS){
            f = createKpiFragment();
        }else {
            f = MatchPreviewFragment.newInstance(tabs.get(position), getPageTitle(position), positionType);
        }

        Bundle args = f.getArguments();
        // Added to the factory's argument bundle so the fragment knows its index in the pager.
        args.putInt("pager_position", position);

        f.setArguments(args);

        return f;
    }

    public final Fragment createKpiFragment() {
        return KpiFragment.newInstance(match.getPreviewMatch().getKpiTable());
    }

    public final Fragment createLineUpsFieldFragment( int positionType) {
        return isNewLineUps ? MatchLineUpsFieldFragment2.newInstance(0, positionType) : MatchLineUpsFieldFragment.newInstance(0, positionType);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone after notifyDataSetChanged, which forces the pager to rebuild
        // all fragments from the current tabs list.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No page states are returned, so restored pages start from fresh fragments built by
        // getItem.
        return null;
    }
}
