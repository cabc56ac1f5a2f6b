/*
 * Shows a team's info items as a list, each row drawn by the shared feed item renderer.
 * onActivityCreated reads MyTeam from the tablet fragment tagged "content_fragment" once; if data
 * are not yet loaded or hold no info items, the list stays without an adapter. The adapter reports
 * the renderer's type count and each item's type index, and builds every row through that same
 * renderer.
 */
package com.telrozo.core.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.data.types.VisualStatStyles.BaseFeedItem;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;

import java.util.List;

import nba.live.R;

/**
 * Team Info Tab Fragment
 */
public class TeamInfoTabFragment extends BaseFragment {

    @BindView(R.id.list_view) public ListView listView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_team_info_tab, container, false);
        ButterKnife.bind(this, rootView);

        // The base class is called after binding, and its return value is not used; the wrapped
        // root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // On tablets the list is wrapped in a card titled from the team info string.
        return UIUtils.inflateCardViewWrapperIfTablet(container, rootView, getResources().getString(R.string
                .team_info_title), 0, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Data are read only here, so items that arrive after this fragment's activity is created
        // are not shown until it is recreated.
        MyTeam myTeam = TeamFragmentTablet.getMyTeamData(getActivity());
        // A null MyTeam or a null item list leaves the list empty instead of throwing.
        if (myTeam == null || myTeam.getTeamInfoItems() == null) {
            return;
        }
        setupListViewAdapter(myTeam.getTeamInfoItems());
    }

    /**
     * Setup listView.
     */
    public final void setupListViewAdapter(final List<VisualStatStyles.BaseFeedItem> items) {

        listView.setAdapter(new TeamInfoAdapter(items));
    }

    /**
     * Team Info Adapter
     */
    public class TeamInfoAdapter extends BaseAdapter {

        /**
         * Held by reference, so changes to the list show up only after the adapter is notified or
         * replaced.
         */
        public List<VisualStatStyles.BaseFeedItem> items;

        public TeamInfoAdapter(final List<VisualStatStyles.BaseFeedItem> items) {

            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(final int i) {

            return items.get(i);
        }

        @Override
        public long getItemId(final int i) {

            // Row ids are simply positions, so they are not stable if the list changes.
            return i;
        }

        @Override
        public int getViewTypeCount() {

            // The type count must exceed every index returned by getItemViewType, or ListView's
            // recycler will fail.
            return FeedItemDisplayFragment.getInstance().getNumberOfFeedItemTypes();
        }

        @Override
        public int getItemViewType(int position) {

            VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem) getItem(position);
            // Same-type rows share a recycling bucket, though getView below does not reuse
            // convertView.
            return FeedItemDisplayFragment.getInstance().getItemTypeIndex(item);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            VisualStatStyles.BaseFeedItem item = (VisualStatStyles.BaseFeedItem) getItem(position);
            // convertView is not passed on, so each call builds a fresh view at full screen width;
            // the last argument is true only for the first row.
            View view = FeedItemDisplayFragment
                    .getInstance()
                    .getViewForFeedItem(getActivity(),
                            parent,
                            item,
                            null,
                            false,
                            SMApplicationCore.getScreenWidth(),
                            true,
                            position == 0);
            // ListView cannot accept a null row view, so an empty TextView stands in when the
            // renderer has nothing for this item.
            if (view == null) {
                return new TextView(parent.getContext());
            }
            view.setDrawingCacheEnabled(true);
            return view;
        }
    }
}
