/*
 * Shows one channel-type tab of a TV guide as a list of matches grouped under sticky day headers,
 * each row listing its teams and a table of start times, delays and channel logos. newInstance
 * stores the channel type in the arguments, and onActivityCreated reads it back and registers with
 * EventBus. If the parent TVGuideContainer already holds a guide, the list is built at once;
 * otherwise onTVGuideLoadedEvent builds it later from the parent's guide. setupAdapter needs the
 * views bound in onCreateView, and it fills the channels map that the adapter's rows read.
 */
package com.telrozo.core.ui.tvguide;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.TVGuideChannel;
import com.telrozo.core.data.types.TVGuideMatch;
import com.telrozo.core.data.types.TVGuideMatchTime;
import com.telrozo.core.data.types.TVGuideOld;
import com.telrozo.core.event.TVGuideLoadedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TVGuideFragment extends BaseFragmentV4 {

    @BindView(R.id.list)
    public StickyListHeadersListView stickyList;

    public String channelType = null;
    /**
     * Tracks EventBus registration, because registering a subscriber that is already registered
     * throws in EventBus.
     */
    public boolean busRegistered = false;
    public HashMap<String, TVGuideChannel> channels = null;

    public static TVGuideFragment newInstance(String channelType) {
        TVGuideFragment frag = new TVGuideFragment();

        Bundle args = new Bundle();
        args.putString("tv_channel", channelType);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sm_tv_guide_layout, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments come from newInstance, so creating the fragment another way leaves them
        // unset.
        channelType = getArguments().getString("tv_channel");
        logFlurry(channelType);

        EventBus.getDefault().register(this);
        busRegistered = true;

        // The parent fragment must be a TVGuideContainer, or this cast throws ClassCastException.
        TVGuideOld tvGuide = ((TVGuideContainer) getParentFragment()).getTvGuide();
        if (tvGuide != null)
            setupAdapter(tvGuide);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated has already registered before the first onResume, so registration
        // happens here only after onPause has cleared the flag.
        if (!busRegistered)
            EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on every pause pairs with the registration in onActivityCreated or
        // onResume, so guide-loaded events are not delivered while the fragment is paused.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    public final void logFlurry(String channel) {
        switch (channel) {
            case "all":
                break;
            case "freetoair":
                break;
            case "paytv":
                break;
        }
    }

    public final void setupAdapter(TVGuideOld tvGuide) {
        // The channels map is set before the adapter is created because getView reads it to find
        // each broadcast's logo.
        channels = tvGuide.getChannels();
        TVGuideAdapter tvGuideAdapter = new TVGuideAdapter(tvGuide, channelType);

        stickyList.setAdapter(tvGuideAdapter);

        // The fragment's layout must contain a view with android.R.id.empty, or the next call on
        // emptyView throws.
        View emptyView = getView().findViewById(android.R.id.empty);
        // With no matches the list takes over the empty view's visibility. With matches the empty
        // view is simply hidden.
        if (tvGuideAdapter.getCount() == 0) {
            stickyList.setEmptyView(emptyView);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the adapter can be replaced here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTVGuideLoadedEvent(final TVGuideLoadedEvent event) {
        setupAdapter(((TVGuideContainer) getParentFragment()).getTvGuide());
    }

    public class TVGuideAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        public ArrayList<TVGuideMatch> matches;
        public HashMap<String, Match> matchDict;

        public TVGuideAdapter(TVGuideOld tvGuide, String channelType) {
            // Only the matches for the app's TV region and this tab's channel type are kept.
            this.matches = tvGuide.getMatchesByRegion(SMApplicationCore.getTVRegion(), channelType);
            this.matchDict = tvGuide.getMatchDict();
        }

        @Override
        public int getCount() {
            return this.matches.size();
        }

        @Override
        public Object getItem(int position) {
            return this.matches.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds the id by joining the digits of the year since 1900, the zero-based month and the
         * day of month of the match's first broadcast. For example, 5 March 2024 gives "124", "2"
         * and "5", which join to 12425. Consecutive rows with the same id share one header.
         */
        @Override
        public long getHeaderId(int position) {
            TVGuideMatchTime mt = this.matches.get(position).getTimes().get(0);
            Date st = mt.getStartTime();
            return Long.parseLong("" + st.getYear() + st.getMonth() + st.getDate());
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The header is inflated without a parent, and it is reused whenever the list
                // passes back a convertView.
                convertView = getLifecycleActivity().getLayoutInflater().inflate(R.layout.section_header, null);
            }

            TextView text = (TextView) convertView.findViewById(R.id.text);
            TVGuideMatch m = this.matches.get(position);
            TVGuideMatchTime mt = m.getTimes().get(0);
            Date st = mt.getStartTime();
            // The header text uses the same first broadcast time that getHeaderId uses, so every
            // row under a header shows that row's date.
            text.setText(DateUtils.createStringFromDate(st, "EEE, d MMM yyyy"));

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLifecycleActivity().getLayoutInflater().inflate(R.layout.tvguide_list_item, parent, false);
                // The holder is built once per inflated row and kept in its tag, so reused rows
                // skip the view lookups.
                convertView.setTag(new TVGuideItemViewHolder(convertView));
            }

            TVGuideMatch match = (TVGuideMatch) getItem(position);
            TVGuideItemViewHolder vh = (TVGuideItemViewHolder) convertView.getTag();
            // Recycled rows still hold the teams of the match they showed before.
            vh.imgHome.setImageDrawable(null);
            vh.imgAway.setImageDrawable(null);
            vh.txtHome.setText("");
            vh.txtAway.setText("");
            // Team names and logos appear only when the guide's match dictionary has an entry for
            // this match id; otherwise the cleared views stay blank.
            if(matchDict != null) {
                Match m = matchDict.get(String.valueOf(match.getId()));
                if (m != null) {
                    TeamImageManager2.getInstance().loadMedium(vh.imgHome, m.getH());
                    TeamImageManager2.getInstance().loadMedium(vh.imgAway, m.getA());
                    vh.txtHome.setText(SMApplicationCore.getInstance().getTeamById(String.valueOf(m.getH())).getAbbreviation());
                    vh.txtAway.setText(SMApplicationCore.getInstance().getTeamById(String.valueOf(m.getA())).getAbbreviation());
                }
            }

            // A reused row's table still holds the channel rows of its previous match, so it is
            // emptied before new rows are added.
            vh.tblChannels.removeAllViews();

            // Adds one table row per broadcast time, each showing the start time in HH:mm, a delay
            // label and, when channels are loaded, the channel logo.
            for (int i = 0; i < match.getTimes().size(); i++) {
                TVGuideMatchTime t = match.getTimes().get(i);
                View channelRow = getLifecycleActivity().getLayoutInflater().inflate(R.layout.tvguide_channel_item, vh.tblChannels, false);

                TextView txtTime = (TextView) channelRow.findViewById(R.id.time);
                txtTime.setText(DateUtils.createStringFromDate(t.getStartTime(), "HH:mm"));

                setupDelayTextView((TextView) channelRow.findViewById(R.id.delay), t.getDelay());

                // Only the first channel row keeps its top divider.
                if (i > 0) {
                    channelRow.findViewById(R.id.divider_top).setVisibility(View.GONE);
                }

                if (channels != null) {
                    ImageView imgChannel = (ImageView) channelRow.findViewById(R.id.img_channel);
                    // The channel is looked up by the broadcast's channel id in the map that
                    // setupAdapter stored.
                    TVGuideChannel channel = channels.get(t.getChannelId());

                    Picasso.get().load(channel.getImageUrl(getLifecycleActivity())).into(imgChannel);
                }

                vh.tblChannels.addView(channelRow);
            }

            return convertView;
        }
    }

    public class TVGuideItemViewHolder {
        @BindView(R.id.txt_home_team)
        public TextView txtHome;
        @BindView(R.id.txt_away_team)
        public TextView txtAway;
        @BindView(R.id.img_home_team)
        public ImageView imgHome;
        @BindView(R.id.img_away_team)
        public ImageView imgAway;
        @BindView(R.id.tbl_channels)
        public TableLayout tblChannels;

        public TVGuideItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * A delay text equal to "live", in any letter case, is shown in white on the live green color.
     * Any other text is shown in the light text color on a transparent background.
     */
    public final void setupDelayTextView(TextView delay, String delayString) {
        Resources res = getLifecycleActivity().getResources();

        boolean live = delayString.equalsIgnoreCase("live");

        delay.setTextColor(res.getColor(live ? android.R.color.white : R.color.light_text));
        delay.setBackgroundColor(res.getColor(live ? R.color.live_green : android.R.color.transparent));

        delay.setText(delayString);
    }
}
