/*
 * Hosts the head-to-head pages in a ViewPager and sets the action bar to standard mode with the
 * head-to-head title. After the view is created it reads the tablet and players flags from
 * resources and builds HeadToHeadFragmentAdapter with the child fragment manager. On tablets the
 * activity's tab layout gets no pager, and the pager gets a tablet background and padding; on
 * phones the tab layout is attached to the pager.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

public class HeadToHeadPagerFragment extends BaseFragmentV4 implements SideMenuFragment {

    @BindView(R.id.pager)
    public ViewPager pager;


    //Layout config
    public boolean isTablet = false;
    /**
     * Defaults only; both flags are replaced from resources in onViewCreated before the adapter is
     * built.
     */
    public boolean hasPlayers = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isTablet = getLifecycleActivity().getResources().getBoolean(R.bool.tablet);
        hasPlayers = getLifecycleActivity().getResources().getBoolean(R.bool.has_head_to_head_players);

        setupActionBarMode();
        // The child fragment manager keeps the page fragments nested inside this fragment rather
        // than the activity.
        pager.setAdapter(new HeadToHeadFragmentAdapter(getLifecycleActivity(), getChildFragmentManager(), isTablet, hasPlayers));
        // With at most two pages, a limit of 2 keeps every page alive while the other is shown.
        pager.setOffscreenPageLimit(2);
        if (isTablet) {
            ((HomeActivity) getLifecycleActivity()).setupTabLayout(null, false, false);
            view.setBackgroundColor(getResources().getColor(R.color.main_tablet_background));
            // 8dp converted to pixels for the top and bottom padding; the left and right padding
            // come from a dimension resource.
            int padding = UIUtils.getPixelsForDip(view.getContext(), 8.0F);
            int sidePadding = getResources().getDimensionPixelSize(R.dimen.head_to_head_side_padding);
            pager.setPadding(sidePadding, padding, sidePadding, padding);
        } else {
            ((HomeActivity) getLifecycleActivity()).setupTabLayout(pager, true, true);
        }
    }

    @Override
    public void setupActionBarMode() {
        ActionBar actionBar = ((AppCompatActivity) getLifecycleActivity()).getSupportActionBar();
        // Standard mode is set before the title so the bar shows a plain title and no list or tab
        // navigation.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.head_to_head);
    }

}
