/*
 * Fragment for one almanac page that turns a list of feed items into stacked views. newInstance
 * stores the items and team color in the arguments bundle, so they survive recreation by the
 * pager. After the activity is created, setupViews reads them back and appends one view per item
 * to the bound container.
 */
package com.telrozo.core.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.ArrayList;

import nba.live.R;

public class TeamAlmanacFragment extends BaseFragment {

    @BindView(R.id.container)
    public LinearLayout container;

    public static TeamAlmanacFragment newInstance(ArrayList<VisualStatStyles.BaseFeedItem> items, String teamColor) {

        TeamAlmanacFragment f = new TeamAlmanacFragment();

        Bundle args = new Bundle();
        args.putSerializable("almanac_year_items", items);
        args.putString("team_color", teamColor);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the parent's context and not attached, since the pager adds the returned
        // view itself; container must be non-null here.
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_team_almanac, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViews();

    }

    /**
     * Items are drawn in list order at screen width, with the team color passed as both color
     * arguments. An item for which FeedItemDisplayFragment returns null is skipped, so a page can
     * show fewer views than it has items.
     */
    public final void setupViews(){

       String teamColor = getArguments().getString("team_color");

        ArrayList<VisualStatStyles.BaseFeedItem> baseFeedItemArrayList = (ArrayList<VisualStatStyles.BaseFeedItem>) getArguments().getSerializable("almanac_year_items");

        for(VisualStatStyles.BaseFeedItem baseFeedItem : baseFeedItemArrayList){

            View itemView = FeedItemDisplayFragment.getInstance().getViewForFeedItem(
                    getActivity(),
                    container,
                    baseFeedItem,
                    null,
                    false,
                    SMApplicationCore.getScreenWidth(),
                    false,
                    false,
                    teamColor,
                    teamColor,
                    null);

            if(itemView != null){

                container.addView(itemView);
            }

        }

    }

}
