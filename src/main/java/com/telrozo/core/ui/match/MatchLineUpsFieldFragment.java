/*
 * Draws one team's lineup over a pitch image, using the live or the preview data of a match held
 * by the host activity. Players marked as on the field are placed at absolute positions taken from
 * fractional x/y coordinates. Section headers and the other players go into left, center or right
 * columns, chosen by comparing x with 0.5, and are sorted by y. onActivityCreated must run
 * setupViews, which looks up the views, before updateView redraws everything. Later redraws come
 * from the home/away switch and from MatchLiveLoadedEvent, which is only received between onResume
 * and onPause.
 */
package com.telrozo.core.ui.match;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsFieldFragment extends BaseFragment {

    /**
     * Holds the pitch image and every on-field player plate. It is emptied and rebuilt on each
     * updateView call.
     */
    @BindView(R.id.field_layout) public AbsoluteLayout fieldLayout;
    @BindView(R.id.lineups_sponsor) public ImageView imgSponsor;
    public Match match;

    /**
     * A value of 1 selects the live data and the "live" analytics labels. Any other value reads
     * the preview data.
     */
    public int matchType;
    /**
     * These two flags make sure a screen view is tracked again on resume once the page has been
     * shown. Nothing in this class sets isStillVisible back to false.
     */
    public boolean isVisibleToUser = false;
    public boolean isStillVisible = false;

    /**
     * Both arguments are read back later: match_type in onActivityCreated, and pager_position_type
     * in onCreateView, where it is passed to the tablet card wrapper.
     */
    public static MatchLineUpsFieldFragment newInstance(int matchType, int position) {
        MatchLineUpsFieldFragment fragment = new MatchLineUpsFieldFragment();
        Bundle args = new Bundle();
        args.putInt("match_type", matchType);
        args.putInt("pager_position_type", position);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageView fieldImage;

    public LinearLayout subsLeft;
    public LinearLayout subsCenter;
    public LinearLayout subsRight;
    public TextView homeText;
    public TextView awayText;

    /**
     * Team id that each player's team id is compared with, so only that team is drawn. It starts
     * as the home team and is changed by the switch listeners.
     */
    public int currentTeam;
    public View teamSwitcher;

    public MatchLineUpsFieldFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_field, container, false);
        // Binding happens on the inner view before it may be wrapped, so the bound fields point
        // inside the returned hierarchy.
        ButterKnife.bind(this ,view);

        view.getContext().getResources().getBoolean(R.bool.tablet);

        super.onCreateView(inflater, container, savedInstanceState);
        View wrappedView = UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups, getArguments().getInt("pager_position_type"));

        return wrappedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement MatchContainer here and TeamContainer in updateView.
        // Any other activity makes these casts throw ClassCastException.
        match = ((MatchContainer)this.getActivity()).getMatch();
        matchType = getArguments().getInt("match_type");
        currentTeam = match.getH();

        // setupViews assigns homeText, the column layouts, fieldImage and teamSwitcher. updateView
        // uses all of them, so this order is required.
        setupViews();

        // If the data is not loaded yet, the first drawing is left to onMatchLiveLoadedEvent.
        if (isMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean p_isVisibleToUser) {
        super.setUserVisibleHint(p_isVisibleToUser);
        // Only a true hint does anything. A false hint leaves both flags as they are.
        if (p_isVisibleToUser) {
            isVisibleToUser = p_isVisibleToUser;
            isStillVisible = p_isVisibleToUser;
            trackViewScreen();
            // Cleared right after tracking so that onResume does not track the same showing twice.
            // onPause sets it again if the page has been shown.
            isVisibleToUser = false;
        }
    }

    public final void trackViewScreen(){
        // For example, matchType 1 gives "Live Match/Field/Lineup List" and any other value gives
        // "Pre Match/Field/Lineup List".
        String type = matchType == 1 ? "Live Match" : "Pre Match";
        String loc = type + "/Field/Lineup List";

        SMApplicationCore.getInstance().trackScreen(loc);
    }

    @Override
    public void onPause() {
        // Marks that the next onResume should send the screen view again.
        if (isStillVisible){
            isVisibleToUser = true;
        }
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        if (isVisibleToUser){
            trackViewScreen();
        }
        // Registration here, paired with unregistering in onPause, limits event delivery to the
        // resumed state. onDestroy unregisters as well.
        EventBus.getDefault().register(this);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    /**
     * Delivered on the main thread, so updateView can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("UnusedDeclaration")
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent matchSummaryLoadedEvent) {
        // the live match data may have changed
        match = ((MatchContainer)this.getActivity()).getMatch();

        updateView();
    }

    public final void setupViews() {

        // Relies on getView() being non-null, so this can only run after onCreateView has returned
        // a view.
        final ImageView homeButton = (ImageView) getView().findViewById(R.id.home_button);
        final ImageView awayButton = (ImageView) getView().findViewById(R.id.away_button);

        final View homePanel = getView().findViewById(R.id.home_panel);
        final View awayPanel = getView().findViewById(R.id.away_panel);

        //Load logo
        TeamImageManager2.getInstance().loadSmall(homeButton, match.getH());
        TeamImageManager2.getInstance().loadSmall(awayButton, match.getA());

        awayText = (TextView) getView().findViewById(R.id.away_text);
        homeText = (TextView) getView().findViewById(R.id.home_text);

        // The initial state highlights home, matching currentTeam being set to the home id in
        // onActivityCreated.
        homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));
        awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));


        homePanel.setActivated(true);
        awayPanel.setActivated(false);


        // Both logos stay selected. Which team is active is shown only by the panel's activated
        // state and the text colors.
        homeButton.setSelected(true);
        awayButton.setSelected(true);

        homeButton.setClickable(true);
        awayButton.setClickable(true);

        fieldImage = (ImageView) getView().findViewById(R.id.field_image);

        subsCenter = (LinearLayout) getView().findViewById(R.id.line_ups_center);
        subsLeft = (LinearLayout) getView().findViewById(R.id.line_ups_left);
        subsRight = (LinearLayout) getView().findViewById(R.id.line_ups_right);

        teamSwitcher = getView().findViewById(R.id.team_switcher);

        // The same listener is set on both the home panel and the home logo, so a tap on either
        // switches team and redraws.
        View.OnClickListener homeTeamClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanel.setActivated(true);
                awayPanel.setActivated(false);

                homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));
                awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));

                currentTeam = match.getH();
                updateView();
            }
        };

        View.OnClickListener awayTeamClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awayPanel.setActivated(true);
                homePanel.setActivated(false);

                homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));
                awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));

                currentTeam = match.getA();
                updateView();
            }
        };


        homePanel.setOnClickListener(homeTeamClick);
        awayPanel.setOnClickListener(awayTeamClick);

        homeButton.setOnClickListener(homeTeamClick);
        awayButton.setOnClickListener(awayTeamClick);

        //Load Sponsor logo
        String imageLogo = SettingsManager.getSponsorLineupsImageLight(getActivity());
        String bannerImageVersion = ImageUtils.createVersionedImageUrl(getActivity(), imageLogo, "640x120");

        // An empty versioned URL hides the sponsor image instead of loading it.
        if (!TextUtils.isEmpty(bannerImageVersion)) {
            Picasso.get().load(bannerImageVersion).into(imgSponsor);
        } else {
            imgSponsor.setVisibility(View.GONE);
        }

    }
    public final boolean isMatchDataEmpty() {
        // A null match counts as empty. This lets updateView return before getLineUpsField and
        // getPlayers dereference the match.
        if (match == null) return true;
        if (matchType == 1) {
            return match.getLiveMatch() == null;
        } else {
            return match.getPreviewMatch() == null;
        }
    }
    /**
     * Unlike isMatchDataEmpty, this does not check for a null match.
     */
    public final boolean isMatchLoaded() {
        if (matchType == 1) {
            return match.isLiveMatchLoaded();
        } else {
            return match.isPreviewMatchLoaded();
        }

    }

    /**
     * Assumes the chosen live or preview object is non-null. updateView checks isMatchDataEmpty
     * before calling this.
     */
    public final LiveMatchOld.LiveMatchLineUpsField getLineUpsField(){
        return matchType == 1 ? match.getLiveMatch().getLineUpsField() : match.getPreviewMatch().getLineUpsField();
    }

    public final SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers(){
        return matchType == 1 ? match.getLiveMatch().getPlayers() : match.getPreviewMatch().getPlayers();
    }

    public void updateView() {

        // Later steps inflate views, read resources and cast the activity, so drawing is skipped
        // while the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Missing data is logged and the previous drawing is left in place.
        if (isMatchDataEmpty() || getLineUpsField() == null || getPlayers() == null) {
            Timber.e(new Exception("Data is null"), "");
            return;
        }

        // card_view may be absent from the hierarchy, hence the null check.
        final View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        Team homeTeam = ((TeamContainer)getActivity()).getTeamHome();
        Team awayTeam = ((TeamContainer)getActivity()).getTeamAway();

        if (homeTeam != null)
            homeText.setText(homeTeam.getAbbreviation());
        if (awayTeam != null)
            awayText.setText(awayTeam.getAbbreviation());
        teamSwitcher.setVisibility(View.VISIBLE);

        subsCenter.removeAllViews();
        subsRight.removeAllViews();
        subsLeft.removeAllViews();

        // removeAllViews also detaches fieldImage. It is re-added first, so player plates are
        // drawn above it and it can be measured for the position math.
        fieldLayout.removeAllViews();
        fieldLayout.addView(fieldImage);

        LiveMatchOld.LiveMatchLineUpsField field = getLineUpsField();

        // These lists collect header plates and off-field player plates together, so sorting by y
        // interleaves them in a column.
        ArrayList<View> headersCenter = new ArrayList<>();
        ArrayList<View> headersRight = new ArrayList<>();
        ArrayList<View> headersLeft = new ArrayList<>();

        //Headers
        for (LiveMatchOld.LiveMatchLineUpsFieldHeader lh : field.getHeaders()) {
            ArrayList<?> pos = lh.getPosition();
            // Joining each value into a string before parsing accepts any numeric type in the
            // position list. Index 0 is x and index 1 is y.
            String stringX = "" + pos.get(0);
            String stringY = "" + pos.get(1);

            Double x = Double.parseDouble(stringX);
            Double y = Double.parseDouble(stringY);

            final PlayerTag playerTag = new PlayerTag();
            // Headers get player id 0 and no team id. The comparator reads only tagYPosition.
            playerTag.tagPlayerId = 0;
            playerTag.tagYPosition = y;

            // For example, x = 0.3 goes to the left column and x = 0.7 to the right. A NaN x fails
            // all three tests, so the header is dropped.
            if (x == 0.5) {
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                final TextView playerName = (TextView) child.findViewById(R.id.header_text);
                playerName.setText(lh.getTitle());
                child.setTag(playerTag);

                headersCenter.add(child);

            } else if (x < 0.5) {
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                final TextView playerName = (TextView) child.findViewById(R.id.header_text);
                playerName.setText(lh.getTitle());
                child.setTag(playerTag);

                headersLeft.add(child);
            } else if (x > 0.5) {
                View child = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                final TextView playerName = (TextView) child.findViewById(R.id.header_text);
                playerName.setText(lh.getTitle());
                child.setTag(playerTag);

                headersRight.add(child);
            }
        }

        //Players
        for (LiveMatchOld.LiveMatchLineUpsFieldPlayer lp : field.getPlayers()) {

            // The field entry is matched to team data by player id. Unknown ids and players of the
            // other team are skipped.
            final LiveMatchOld.LiveMatchTeamPlayer playerData = getPlayers().get(lp.getPlayerId());
            if (playerData == null || playerData.getTeamId() != currentTeam) {
                continue;
            }

            //load position (if null - panic, substitute)
            String stringX = "0.0";
            String stringY = "0.0";

            final ArrayList<?> pos = lp.getPosition();
            if (pos != null) {
                stringX = "" + pos.get(0);
                stringY = "" + pos.get(1);
                if (stringX.equalsIgnoreCase("null")) {
                    stringX = "0.0";
                }
                if (stringY.equalsIgnoreCase("null")) {
                    stringY = "0.0";
                }
            }

            Double x = Double.parseDouble(stringX);
            Double y = Double.parseDouble(stringY);


            final View child = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_player_position_plate, null);

            final TextView playerNumber = (TextView) child.findViewById(R.id.player_number);
            final TextView playerName = (TextView) child.findViewById(R.id.player_name);

            if (playerData.getNumber() != null)
                playerNumber.setText("" + playerData.getNumber());
            else
                playerNumber.setText("");


            final View ratingView = child.findViewById(R.id.view_raiting);
            if(match.getLiveMatch() != null && match.getLiveMatch().getLineUpsStatsTable() != null) {
                // The rating becomes a fraction of the table maximum, and the view's weight is set
                // to 1 minus it. For example, 7 of 10 gives 0.7 and a weight of 0.3. A fraction of
                // 0, or no rating, leaves the weight from the layout unchanged. Outside live data
                // the view is hidden.
                float rating = playerData.getRating() != null ? (float) playerData.getRating() / match.getLiveMatch().getLineUpsStatsTable().getMaximumRating() : 0.f;

                if (rating != 0.f) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingView.getLayoutParams();
                    // Applies 1 minus the rating fraction as the view's weight.
                    layoutParams.weight = 1.f - rating;
                }
            } else {
                ratingView.setVisibility(View.GONE);
            }


            // Team colors come from the application's team cache. Without a cached team, the
            // number keeps its layout colors.
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(playerData.getTeamId()));
            if (team != null) {
                playerNumber.setBackgroundColor(Color.parseColor(team.getTeamIconColor()));
                playerNumber.setTextColor(Color.parseColor(team.getJumperTextColor()));
            }

            playerName.setText(getPlayerName(playerData));

            final PlayerTag playerTag = new PlayerTag();

            // The click handler reads the team id from this tag, but reads the player id from the
            // captured playerData.
            playerTag.tagPlayerId = playerData.getPlayerId();
            playerTag.tagTeamId = playerData.getTeamId();
            playerTag.tagYPosition = y;
            
            child.setTag(playerTag);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerTag playerTag = (PlayerTag) v.getTag();
                    int playerId = playerTag.tagPlayerId;
                    int currentTeamId = playerTag.tagTeamId;
                    
                    // The image version comes from the cached Player if there is one. match_id is
                    // only added when live data is attached. The analytics name falls back to
                    // first plus last name.
                    Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerData.getPlayerId()));
                    String imageVesrion = player != null ? player.getImageVersion() : null;

                    Intent intent = new Intent(getActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
                    intent.putExtra("player", (Parcelable) Player.newInstance(playerData, String.valueOf(currentTeamId), imageVesrion));
                    if(match.isLiveDataAttached()){
                        intent.putExtra("match_id",  match.getId());
                    }
                    getActivity().startActivity(intent);

                    Bundle extras = new Bundle();
                    extras.putString(AnalyticsBuilder.smParam_tap_location_key, matchType == 1 ? "live match" : "pre match");
                    extras.putString(AnalyticsBuilder.smParam_name, player != null ? player.getFullName(): playerData.getFirstName()+ " " + playerData.getLastName() );
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, extras);
                }
            });
            child.setClickable(true);

            if (lp.getOnField()) {
                fieldLayout.addView(child);
                // Measuring and laying out now, before any layout pass, gives the measured width
                // and height that the position math below needs.
                child.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

                DisplayMetrics size = new DisplayMetrics();
                WindowManager w = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE));
                w.getDefaultDisplay().getMetrics(size);

                // A negative offset makes the usable field wider than the image. Default is -40dp.
                // Large and xlarge screens use -60 times the screen density.
                int offsetX = -UIUtils.getPixelsForDip(getActivity(), 40);
                int offsetY = (int) (0 * SMApplicationCore.getScreenDensity());

                if (((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                        || ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
                    offsetX = (int) (-60.0f * SMApplicationCore.getScreenDensity());
                }

                fieldImage.measure(
                        View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));

                // Example: with a 300px-wide image and offsetX = -80 (density 2), fieldW = 300 +
                // 160 = 460.
                int fieldW = fieldImage.getMeasuredWidth() - (offsetX * 2);
                int fieldH = fieldImage.getMeasuredHeight() - (offsetY * 2);

                AbsoluteLayout.LayoutParams layoutParam = (AbsoluteLayout.LayoutParams) child.getLayoutParams();
                // The plate's own size is scaled by the same fraction, so x = 0 puts its left edge
                // at the start and x = 1 puts its right edge at the end. Example: x = 0.5, fieldW
                // = 460, plate width 100 gives 230 - 50 - 80 = 100. For y, offsetY is 0, so y = 1
                // with fieldH = 400 and height 60 gives 340.
                layoutParam.x = (int) (x * fieldW - (x * child.getMeasuredWidth())) + offsetX;
                layoutParam.y = (int) (y * fieldH - (y * child.getMeasuredHeight())) + offsetY;


                // Negative offsets can push plates past the left edge, so x is clamped to 0.
                if (layoutParam.x < 0) {
                    layoutParam.x = 0;
                }

                // A plate that runs past the image's right edge is moved left by a single 8dp
                // step. It is not clamped to fit.
                if (layoutParam.x + child.getMeasuredWidth() > fieldImage.getMeasuredWidth()) {
                    layoutParam.x -= UIUtils.getPixelsForDip(getActivity(), 8);
                }
            } else {
                // Off-field players are put into columns by the same x rule as headers.
                if (x == 0.5) {
                    //center
                    playerNumber.setText("" + playerData.getNumber());
                    playerName.setText(getPlayerName(playerData));
                    headersCenter.add(child);
                } else if (x < 0.5) {
                    //left
                    playerNumber.setText("" + playerData.getNumber());
                    playerName.setText(getPlayerName(playerData));
                    headersLeft.add(child);
                } else if (x > 0.5) {
                    //right
                    playerNumber.setText("" + playerData.getNumber());
                    playerName.setText(getPlayerName(playerData));
                    headersRight.add(child);
                }
            }
        }

        //sort
        int padding = UIUtils.getPixelsForDip(getActivity(), 4);
        LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsHeader.setMargins(0, padding, 0, padding);

        // Sorted by ascending y. Collections.sort is stable, so ties keep insertion order, with
        // headers ahead of players.
        Collections.sort(headersCenter, new PlayerTagComparator());
        for (View c : headersCenter) {
            subsCenter.addView(c, paramsHeader);
        }
        Collections.sort(headersRight, new PlayerTagComparator());
        for (View c : headersRight) {
            subsRight.addView(c, paramsHeader);
        }
        Collections.sort(headersLeft, new PlayerTagComparator());

        for (View c : headersLeft) {
            subsLeft.addView(c, paramsHeader);
        }
    }

    /**
     * Uses the known name if there is one, then the last name, then "-" when both are empty or
     * null.
     */
    public final String getPlayerName(LiveMatchOld.LiveMatchTeamPlayer playerData) {
        if (!TextUtils.isEmpty(playerData.getKnownName()))
            return playerData.getKnownName();
        if (!TextUtils.isEmpty(playerData.getLastName()))
            return playerData.getLastName();
        return "-";
    }

    @SuppressWarnings("All")
    public static class PlayerTag {
        public Integer tagPlayerId;
        public Integer tagTeamId;
        public Double tagYPosition;
    }

    public static class PlayerTagComparator implements Comparator<View> {
        private PlayerTagComparator() {
        }

        @Override
        public int compare(View lhs, View rhs) {

            final PlayerTag lhsTag = (PlayerTag) lhs.getTag();
            final PlayerTag rhsTag = (PlayerTag) rhs.getTag();

            if (lhsTag.tagYPosition > rhsTag.tagYPosition)
                return 1;
            if (lhsTag.tagYPosition < rhsTag.tagYPosition)
                return -1;
            return 0;
        }
    }

}
