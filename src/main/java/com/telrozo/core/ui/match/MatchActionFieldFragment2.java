/*
 * Shows a match's shot field: team crests and names, a legend of shot keys, and either every shot
 * as a tappable dot or, when an event id is given, an animated replay of that event's shots. The
 * fragment registers on the EventBus in onActivityCreated and reads the match from its
 * MatchContainer activity. It calls updateView once live data is loaded, and again whenever
 * MatchLiveLoadedEvent arrives. Tapping a dot on a tablet opens MatchActionFieldActivity; on a
 * phone it replays in place, collapses the app bar and walks shortReplays through replayIndex,
 * each animation end drawing the next replay, until MatchShotDoneEvent restores the full field.
 */
package com.telrozo.core.ui.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.event.MatchShotDoneEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.PathView;
import com.telrozo.core.ui.ShotDotView;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActionFieldFragment2 extends BaseFragment {

    @BindView(R.id.match_shots_container)
    public LinearLayout container;
    @BindView(R.id.img_home_team)
    public ImageView imgHomeTeam;
    @BindView(R.id.img_away_team)
    public ImageView imgAwayTeam;
    @BindView(R.id.txt_home_team_name)
    public TextView txtHomeTeamName;
    @BindView(R.id.txt_away_team_name)
    public TextView txtAwayTeamName;
    @BindView(R.id.shots_layout)
    public ViewGroup shotsLayout;
    @BindView(R.id.match_shots_header)
    public ViewGroup shotsHeader;
    @BindView(R.id.btn_match_shots_done)
    public Button btnShotDone;

    @BindView(R.id.txt_title)
    public TextView txtShotTitle;
    @BindView(R.id.txt_sub_title)
    public TextView txtShotSubTitle;
    @BindView(R.id.img_shots_header)
    public ImageView imgShotsHeader;

    @BindView(R.id.keys_container)
    public LinearLayout keysContainer;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    /**
     * Pre-increments replayIndex only when another entry exists, so after startShotsAnimation sets
     * it to 0 the calls return entries 1, 2, … and then null, which drawReplay treats as the end
     * of the chain; with 3 replays two calls return items and the third returns null without
     * moving the index.
     */
    public final LiveMatchOld.Event.ShotReplay getNextReplay() {
        if (shortReplays != null && shortReplays.size() > replayIndex + 1) {
            return shortReplays.get(++replayIndex);
        }
        return null;
    }

    /**
     * -1 means no single event, and updateView then draws the whole field instead of a replay.
     */
    public int eventId;
    /**
     * Replays of the event being animated, set by startShotsAnimation and walked by getNextReplay.
     */
    public ArrayList<LiveMatchOld.Event.ShotReplay> shortReplays;
    public int replayIndex;

    /**
     * Lets onResume skip registering again when onActivityCreated already did, while still
     * re-registering after onPause.
     */
    public boolean busRegistered;
    /**
     * Field size in pixels; fieldHeight excludes the padding above and below, so relative
     * positions from 0 to 1 land inside the padded area.
     */
    public int fieldWidth;
    public int fieldHeight;

    public int shotAreaPadding;

    public Match match;
    public Context context;

    /**
     * Read from the tablet boolean resource in onActivityCreated; it decides whether a tapped dot
     * opens a new activity or replays in place.
     */
    public boolean isTablet = false;

    /**
     * Pass -1 as eventId for the full field of dots; both values go into the arguments that
     * onActivityCreated and onCreateView read back.
     */
    public static Fragment newInstance(int eventId, boolean hasTitle) {
        Fragment f = new MatchActionFieldFragment2();
        Bundle args = new Bundle();
        args.putInt("match_event_id", eventId);
        args.putBoolean("has_title", hasTitle);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container.getContext();
        View v = inflater.inflate(R.layout.fragment_shots_field, container, false);

        ButterKnife.bind(this, v);

        shotAreaPadding = v.getContext().getResources().getDimensionPixelSize(R.dimen.match_shots_area_padding);
        // These read layout-param values, not measured sizes, so shotsLayout needs an exact width
        // and height in its layout.
        fieldWidth = shotsLayout.getLayoutParams().width;
        fieldHeight = shotsLayout.getLayoutParams().height - shotAreaPadding * 2;

        super.onCreateView(inflater, container, savedInstanceState);

        // Returns what UIUtils.inflateCardViewWrapperIfTablet builds around the bound view; a
        // false has_title passes -1 in place of the title string id.
        return UIUtils.inflateCardViewWrapperIfTablet(container, v, getArguments().getBoolean("has_title", true) ? R.string.match_title_action_field : -1, 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        EventBus.getDefault().register(this);
        busRegistered = true;

        // The host activity must implement MatchContainer, otherwise this cast throws.
        match = ((MatchContainer)getActivity()).getMatch();
        eventId = getArguments() != null ? getArguments().getInt("match_event_id", -1) : -1;

        Resources res = getActivity().getResources();
        isTablet = res.getBoolean(R.bool.tablet);

        // If live data is not loaded yet, drawing waits for MatchLiveLoadedEvent.
        if (match.isLiveMatchLoaded()) {
            updateView();
        }
    }

    /**
     * Reports the screen to tracking each time the fragment becomes visible; becoming hidden
     * reports nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        if(isVisibleToUser)
        {
            SMApplicationCore.getInstance().trackScreen("Live Match/Field/Shots");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // While paused, shot-done and live-loaded events are missed, since the subscribers are not
        // sticky.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    /**
     * Returns early when the fragment is detached, the activity is finishing or the live match has
     * no action field, so it can be called whenever data or events arrive. Otherwise it fills team
     * and key views, then eventId -1 draws all shots and any other id shows the event header and
     * plays its replay.
     */
    public void updateView() {
        if (match == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if(match.getLiveMatch().getActionField() == null)
            return;

        // The card wrapper, if the returned view contains one, is made visible only once there is
        // data to show.
        View view = getView().findViewById(R.id.card_view);
        if(null != view)
        {
            view.setVisibility(View.VISIBLE);
        }
        setupTeamViews();
        setupKeyViews();

        if (eventId == -1) {
            setupActionField();

        } else {
            setupShotEventHeader(eventId);
            startShotsAnimation(eventId);
        }
    }

    /**
     * Colours the header with a gradient between the two teams' base colours, or a flat dark
     * colour in night mode; if either team is unknown the header keeps its existing look.
     */
    public final void setupShotEventHeader(int eventId) {
        shotsHeader.setVisibility(View.VISIBLE);

        Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));

        if (homeTeam != null && awayTeam != null) {

            GradientDrawable gradient;

            if(UIUtils.isNightModeOn(context))
            {
                gradient = UIUtils.createHeaderGradientDrawable("#232425","#232425");
            }
            else
            {
                gradient = UIUtils.createHeaderGradientDrawable(homeTeam.getTeamBaseColor(), awayTeam.getTeamBaseColor());
            }

            // On devices UIUtils.isNewDevice accepts, the gradient is drawn into a 108dp patterned
            // bitmap on the image view; otherwise it becomes the header background.
            if (UIUtils.isNewDevice(getActivity())) {
                int pixelHeight = UIUtils.getPixelsForDip(getActivity(), 108);
                Bitmap backgroundBitmap = UIUtils.createHeaderPatternBitmap(getResources(), gradient, pixelHeight);
                imgShotsHeader.setImageBitmap(backgroundBitmap);
            } else {
                shotsHeader.setBackgroundDrawable(gradient);
            }
        }

        // Done closes the whole host activity, not just this fragment.
        btnShotDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // The subtitle joins the event's time and sub text as "time - subText".
        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        txtShotTitle.setText(event.getText());
        txtShotSubTitle.setText(event.getTime() + " - " + event.getSubText());
    }

    /**
     * Clears the field and adds one dot per shot, tagged with its event id so the touch listener
     * knows which replay to start; an empty shot list leaves the field blank.
     */
    public final void setupActionField() {
        if (match == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        LiveMatchOld.ActionField actionField = match.getLiveMatch().getActionField();
        if (actionField == null) {
            return;
        }

        shotsLayout.removeAllViews();

        ArrayList<LiveMatchOld.ActionField.Shot> shots = actionField.getShots();
        for (LiveMatchOld.ActionField.Shot shot : shots) {
            ShotDotView shotView = new ShotDotView(getActivity(), shot.getDotColor(), shot.getStyle());
            shotView.setTag(shot.getEventId());
            shotsLayout.addView(shotView);   // add to shots layout

            shotView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN starts a replay; returning true consumes every touch so the
                    // rest of the gesture never reaches views underneath.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startShotReplay((int) v.getTag());
                    }
                    return true;
                }
            });

            // Positioned after addView because setupDotPosition changes the layout params the
            // parent assigned to the dot when it was added.
            setupDotPosition(shotView, shot.getPosition());
        }
    }

    /**
     * Maps a relative [x, y] onto the field, centres the dot there and adds shotAreaPadding to y.
     * Example: fieldWidth 1000, fieldHeight 500, padding 20, a 40x40 dot at [0.25, 0.5] gives x =
     * 250 − 20 = 230 and y = 250 − 20 + 20 = 250.
     */
    public final void setupDotPosition(ShotDotView shotView, ArrayList<Double> position) {
        try {
            // Measuring first gives the dot's size before any layout pass, bounded by the screen
            // size.
            shotView.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));

            // center the dot on the given relative position
            AbsoluteLayout.LayoutParams dotLayoutParams = (AbsoluteLayout.LayoutParams) shotView.getLayoutParams();
            int left = (int) (position.get(0) * fieldWidth - shotView.getMeasuredWidth() * 0.5);
            dotLayoutParams.x = left;
            int top = (int) (position.get(1) * fieldHeight - shotView.getMeasuredHeight() * 0.5);
            dotLayoutParams.y = top + shotAreaPadding;

        } catch (Exception ignored) {}
    }

    /**
     * Crests load by team id; names are set only for teams SMApplicationCore knows, so an unknown
     * team keeps whatever text the view had.
     */
    public final void setupTeamViews(){

        TeamImageManager2.getInstance().loadSmall(imgHomeTeam,match.getH());
        TeamImageManager2.getInstance().loadSmall(imgAwayTeam,match.getA());

        final Team homeTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getH()));
        if(homeTeam != null){
            txtHomeTeamName.setText(homeTeam.getName());
        }
        final Team awayTeam = SMApplicationCore.getInstance().getTeamById(String.valueOf(match.getA()));
        if(awayTeam != null) {
            txtAwayTeamName.setText(awayTeam.getName());
        }
    }

    /**
     * Rebuilds the legend: one inflated item per key with its title and a 36x36 image loaded by
     * Picasso, and an 8dp Space between items but not after the last.
     */
    public final void setupKeyViews() {

        keysContainer.removeAllViews();

        // Only reached from updateView after the null action-field check, so getActionField() is
        // not null here.
        ArrayList<LiveMatchOld.ActionField.Key> keys = match.getLiveMatch().getActionField().getKeys();

        for (int i=0; i < keys.size(); i++) {
            LiveMatchOld.ActionField.Key key = keys.get(i);

            View keyView = LayoutInflater.from(getActivity()).inflate(R.layout.shot_key_item, keysContainer, false);

            TextView txtKeyTitle = (TextView) keyView.findViewById(R.id.txt_key_title);
            txtKeyTitle.setText(key.getTitle());

            ImageView imgKey = (ImageView) keyView.findViewById(R.id.img_key);
            Picasso.get().load(ImageUtils.createVersionedImageUrl(getActivity(),key.getImage(), "36x36")).into(imgKey);

            keysContainer.addView(keyView);

            if(i < keys.size() - 1){
                Space space = new Space(getActivity());
                space.setMinimumWidth(UIUtils.getPixelsForDip(getActivity(),8));
                keysContainer.addView(space);
            }
        }
    }

    /**
     * Tablets open MatchActionFieldActivity with the event id and match; phones replay in place
     * and turn off nested scrolling until MatchShotDoneEvent turns it back on.
     */
    public final void startShotReplay(int eventId) {

        if(isTablet) {
            Intent shotIntent = new Intent(getActivity(), MatchActionFieldActivity.class);
            shotIntent.putExtra("match_event_id", eventId);
            shotIntent.putExtra("match", match);
            getActivity().startActivity(shotIntent);
        }
        else
        {
            prepareFiled(eventId);
            startScrollAnimation(eventId);
            scrollView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Asks the host BaseMatchActivity to animate its header for the event, collapses the app bar
     * and starts the replays; on tablets it does nothing.
     */
    public final void startScrollAnimation(int eventId){

        if(!isTablet) {

            BaseMatchActivity baseActivity = (BaseMatchActivity) getActivity();
            baseActivity.animateShotHeader(match.getLiveMatch().getEvents().get(eventId));
            collapseAppbarLayout();
            startShotsAnimation(eventId);
        }

    }

    /**
     * The presenter must be a MatchPhonePresenterImpl. From API 23 setExpanded(false, true)
     * collapses with animation; below that a fling with velocity 10000 is sent to the AppBarLayout
     * behaviour, and nothing happens if it has none.
     */
    public final void collapseAppbarLayout(){

        MatchPhonePresenterImpl matchPhonePresenter = (MatchPhonePresenterImpl) ((BaseMatchActivity) getActivity()).getPresenter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            matchPhonePresenter.getAppbarLayoout().setExpanded(false, true);} else{
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)matchPhonePresenter.getAppbarLayoout().getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();

            if( behavior != null ){
                ((AppBarLayout.Behavior)behavior).onNestedFling(matchPhonePresenter.getCoordinatorLayout(),
                        matchPhonePresenter.getAppbarLayoout(), null, 0, 10000, true);
            }
        }
    }

    /**
     * Clears the field and draws the first replay's large dot and name; get(0) throws if the event
     * has no replays.
     */
    public final void prepareFiled(int eventId){
        shotsLayout.removeAllViews();

        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        LiveMatchOld.Event.ShotReplay startReplay = event.getShortReplays().get(0);
        drawMainDotView(startReplay);
    }

    /**
     * Draws a large dot at the replay's start position and then the player's name below it.
     */
    public final void drawMainDotView(LiveMatchOld.Event.ShotReplay replay)
    {
        // primary dot view
        ShotDotView shotView = new ShotDotView(getActivity(), replay.getDotColor(), "largeDot");
        shotsLayout.addView(shotView);   // add to shots layout
        setupDotPosition(shotView, replay.getStartPosition());

        drawPlayerName(replay);
    }

    /**
     * Centres the label on the start x, clamps it inside the field, and puts it 10dp below the
     * start y plus padding. Example: fieldWidth 1000, label 200 wide, startX 0.95 gives left 850,
     * which overflows (1050 > 1000) and becomes 800.
     */
    public final void drawPlayerName(LiveMatchOld.Event.ShotReplay replay)
    {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        TextView txtPlayerName = (TextView) inflater.inflate(R.layout.match_shot_player_name, shotsLayout, false);
        txtPlayerName.setText(replay.getPlayerName());
        shotsLayout.addView(txtPlayerName);

        // Zero specs are UNSPECIFIED, so the label measures at its natural text size.
        txtPlayerName.measure(0, 0);

        int left = (int) (replay.getStartX() * fieldWidth - txtPlayerName.getMeasuredWidth() / 2);
        // A label wider than the field ends with a negative left, since the right-edge check runs
        // after this one.
        left = left >= 0? left: 0;
        if(left + txtPlayerName.getMeasuredWidth() > fieldWidth){
            left = left - (left + txtPlayerName.getMeasuredWidth() - fieldWidth);
        }

        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) txtPlayerName.getLayoutParams();
        params.x = left;
        params.y = (int) (replay.getStartY() * fieldHeight) + shotAreaPadding + UIUtils.getPixelsForDip(getActivity(), 10);
    }

    /**
     * Resets replayIndex to 0 and stores the replays so getNextReplay continues from entry 1 after
     * entry 0 is drawn.
     */
    public final void startShotsAnimation(int eventId) {

        LiveMatchOld.Event event = match.getLiveMatch().getEvents().get(eventId);
        replayIndex = 0;
        shortReplays = event.getShortReplays();
        LiveMatchOld.Event.ShotReplay startReplay = shortReplays.get(0);
        drawReplay(startReplay);
    }

    /**
     * Draws one replay: a PathView spanning the field from start to end, the large dot and name at
     * the start, and a small dot that animates to the end. When that animation ends the next
     * replay is drawn, so replays play one after another; earlier replays' views stay on the
     * field. A null replay, a missing layout or a finishing activity stops the chain.
     */
    public final void drawReplay(final LiveMatchOld.Event.ShotReplay replay) {
        if (replay == null || shotsLayout == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        shotsLayout.invalidate();
        shotsLayout.refreshDrawableState();

        // Start and end points use the raw layout size with padding removed from the height, the
        // same scale as fieldWidth and fieldHeight.
        int height = shotsLayout.getLayoutParams().height;
        int width = shotsLayout.getLayoutParams().width;

        final PathView pathView = new PathView(getActivity(),
                shotAreaPadding,
                replay.getStartX() * width,
                replay.getStartY() * (height - shotAreaPadding * 2.0),
                replay.getEndX() * width,
                replay.getEndY() * (height - shotAreaPadding * 2));

        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(width, height, 0, 0);
        pathView.setLayoutParams(params);
        // Added before the dots so it draws underneath them.
        shotsLayout.addView(pathView);  // behind dot

        drawMainDotView(replay);

        final ShotDotView shotView = new ShotDotView(getActivity(), null, "smallDot");
        shotsLayout.addView(shotView);   // add to shots layout
        setupDotPosition(shotView, replay.getStartPosition());

        int moveY = (int) (replay.getEndY() * fieldHeight - shotView.getMeasuredHeight() * 0.5);
        moveY = moveY + shotAreaPadding;

        int moveX = (int) (replay.getEndX() * fieldWidth - shotView.getMeasuredWidth() * 0.5);

        AbsoluteLayout.LayoutParams dotLayoutParams = (AbsoluteLayout.LayoutParams) shotView.getLayoutParams();
        int y = dotLayoutParams.y;  // top position of dot
        int x = dotLayoutParams.x;

        // The hardware layer lasts only for the animation and is dropped again in onAnimationEnd.
        shotView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Turns absolute end coordinates into translations from the dot's current place. Example:
        // fieldHeight 500, padding 20, a 20px-high dot, start y 0.2 and end y 0.8 give start top
        // 110 and end top 410, so moveY = 300.
        moveY = moveY - y;
        moveX = moveX - x;

        // Waits 400 ms, then moves over 700 ms; pathView starts its own animation from
        // onAnimationStart.
        shotView.animate()
                .translationY(moveY)
                .translationX(moveX)
                .setStartDelay(400)
                .setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Chains to the next replay; getNextReplay returns null after the last,
                        // which ends the chain.
                        drawReplay(getNextReplay());
                        shotView.setLayerType(View.LAYER_TYPE_NONE, null);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        pathView.startAnimation();
                    }
                }).start();
    }

    //
    // EventBus
    //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchShotDoneEvent(final MatchShotDoneEvent event) {
        // Returns from a replay to the full field of dots and re-enables the nested scrolling that
        // startShotReplay disabled.
        setupActionField();
        scrollView.setNestedScrollingEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        // Re-reads the match from the host activity before redrawing, so the view uses the host's
        // current match.
        match = ((MatchContainer)getActivity()).getMatch();
        updateView();
    }
}
