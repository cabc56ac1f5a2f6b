/*
 * Drives the phone layout of a match screen for BaseMatchActivity, which calls its lifecycle and
 * setup methods and supplies the match and both teams. onCreate must run first: it sets the
 * layout, binds the views, reads the header scroll height and installs the banner ad. Later calls
 * fill the collapsing header with names, logos, scores and a team-colour gradient, attach the tab
 * pager, and fade header text against the small toolbar title as the app bar scrolls. The
 * shot-replay header locks the pager while shown and posts an EventBus event when closed, and tab
 * changes are reported to analytics under names that depend on match status.
 */
package com.telrozo.core.ui.match;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchShotDoneEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.LockableViewPager;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.util.StringTokenizer;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MatchPhonePresenterImpl implements MatchPresenter<Match> {
    public BaseMatchActivity activity;
    
    /**
     * Pixel scroll distance over which the header fully collapses; setupTitleAlpha divides the
     * scroll offset by it to get a 0 to 1 ratio.
     */
    public int headerTranslationY;

    @BindView(R.id.img_home_team) public ImageView imgHomeTeam;
    @BindView(R.id.img_away_team) public ImageView imgAwayTeam;
    @BindView(R.id.txt_home_team_name) public TextView txtHomeTeamName;
    @BindView(R.id.txt_away_team_name) public TextView txtAwayTeamName;
    @BindView(R.id.txt_home_team_nick) public TextView txtHomeTeamNick;
    @BindView(R.id.txt_away_team_nick) public TextView txtAwayTeamNick;
    @BindView(R.id.txt_match_state) public TextView txtMatchState;
    @Nullable
    @BindView(R.id.txt_match_time) public TextView txtMatchTime;
    @BindView(R.id.txt_home_team_score) public TextView txtHomeScore;
    @BindView(R.id.txt_away_team_score) public TextView txtAwayScore;
    @BindView(R.id.txt_title_score) public TextView txtTitleScore;
    @Nullable
    @BindView(R.id.coordinator) public CoordinatorLayout coordinatorLayout;
    @Nullable
    @BindView(R.id.appbar) public AppBarLayout appbar;
    
    @BindView(R.id.loading) public View progressView;
    @BindView(R.id.tabs) public TabLayout tabs;
    @BindView(R.id.pager) public LockableViewPager pager;

    @BindView(R.id.img_title_home) public ImageView imgTitleHome;
    @BindView(R.id.img_title_away) public ImageView imgTitleAway;

    //ADS views
    @BindView(R.id.banner) public ViewGroup bannerPanel;
    @BindView(R.id.banner_parent) public LinearLayout bannerParent;
    /**
     * Null when the factory gives no banner, so each lifecycle method checks it first.
     */
    public BaseBannerView adView;

    // Shots header views
    @BindView(R.id.match_shots_header) public ViewGroup headerShots;
    @BindView(R.id.header_gradient) public ImageView headerGradient;
    @BindView(R.id.btn_match_shots_done) public Button btnShotsDone;
    @BindView(R.id.img_shots_header) public ImageView imgShotsHeader;
    @BindView(R.id.txt_title) public TextView txtShotTitle;
    @BindView(R.id.txt_sub_title) public TextView txtShotSubTitle;


    public MatchPhonePresenterImpl(final BaseMatchActivity activity) {
        this.activity = activity;
    }
    
    /**
     * setupTitleAlpha(0) starts the toolbar logos and score at alpha 0 and the large header text
     * at full opacity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.activity_match4);
        ButterKnife.bind(this, activity);
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.header_match_scrollable_height);
        progressView.setVisibility(View.VISIBLE);
        setupTitleAlpha(0);
        setupAdView();
    }

    public final Resources getResources() {
        return activity.getResources();
    }
    @Override
    public void onResume() {
        if (adView != null) adView.resume();

    }
    
    @Override
    public void onPause() {
        if (adView != null) adView.pause();
    }
    
    @Override
    public void onDestroy() {
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getView().getParent();
            parent.removeView(adView.getView());
            adView.destroy();
        }
        FeedItemDisplayFragment.getInstance().clearAdViews();
        recycleBitmaps();
    }

    /**
     * Both bitmaps come from setupHeader on devices where isNewDevice is true; any failure here,
     * such as a drawable that is not a BitmapDrawable, is logged and not thrown.
     */
    public final void recycleBitmaps() {
        try {
            ((BitmapDrawable) headerGradient.getDrawable()).getBitmap().recycle();
            ((BitmapDrawable) imgShotsHeader.getDrawable()).getBitmap().recycle();
        } catch (Exception e) {
            Timber.e(e, "Can't recycle bitmaps");
        }
    }
    
    @Override
    public void setupViewPager(final PagerAdapter adapter) {
        // Makes repeated calls harmless: once an adapter is attached, later adapters are ignored.
        if (pager != null && pager.getAdapter() != null) return;//Already setup

        progressView.setVisibility(View.GONE);
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(adapter);

        // The adapter was just set, so the index is read from the pager's current item, and the
        // tab is restored and tracked below.
        int selectedTabIndex = -1;
        if (pager.getAdapter() != null) {
            selectedTabIndex = pager.getCurrentItem();
        }

        //Setup pager paddings
        pager.setPadding(0, 0, 0,
            bannerParent.getHeight());
        // The bottom padding applied above equals the banner container's height at this moment,
        // which keeps the last rows of each page clear of the ad.
        if (selectedTabIndex != -1) {
            pager.setCurrentItem(selectedTabIndex);
            final CharSequence title = pager.getAdapter().getPageTitle(selectedTabIndex);
            trackScreenViews(title.toString());
        }
        tabs.setupWithViewPager(pager);
        // Three tabs or fewer share the width evenly; more tabs scroll sideways.
        tabs.setTabMode(adapter.getCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        // Both this listener and the page listener below call onTabChanged, so a tap and a swipe
        // are handled alike.
        tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                onTabChanged(adapter, tab.getPosition());
            }
        });

        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs){
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);

                onTabChanged(adapter, position);
                final CharSequence title = adapter.getPageTitle(position);
                trackScreenViews(title.toString());
            }
        });
        if (selectedTabIndex != -1) {
            pager.setCurrentItem(selectedTabIndex);
        }
    }

    /**
     * Maps tab titles to analytics names by match status: with status "s", "field" becomes "Field
     * Lineuplist"; otherwise "shots", "lineups", "lineups field", "commentary" and "drives" are
     * merged into "Field Shots", "Field Lineuplist" or "Action".
     */
    public final void trackScreenViews(String title) {
        if ("s".equalsIgnoreCase(activity.getMatch().getMs())) {
            if (title.equalsIgnoreCase("head to head")) {
                title = "Headtohead";
            } else if (title.equalsIgnoreCase("field")) {
                title = "Field Lineuplist";
            }
        } else {
            if (title.equalsIgnoreCase("shots")) {
                title = "Field Shots";
            } else if (title.equalsIgnoreCase("lineups")) {
                title = "Field Lineuplist";
            } else if (title.equalsIgnoreCase("lineups field")) {
                title = "Field Lineuplist";
            } else if (title.equalsIgnoreCase("commentary")) {
                title = "Action";
            } else if (title.equalsIgnoreCase("drives")) {
                title = "Action";
            }
        }
        // Two events use different prefixes. With status "c" and title "Drives", this call sends
        // "LiveMatch Action" and the next sends "PostMatch action".
        SMApplicationCore.getInstance().trackFBScreen(activity,
            ("s".equalsIgnoreCase(activity.getMatch().getMs())?"PreMatch ":"LiveMatch ") + title);

        // Here "l" gives "LiveMatch ", "c" gives "PostMatch " and any other status "PreMatch ",
        // and the title is lowercased.
        AnalyticsBuilder.trackFBScreenViewEvent(
            ("l".equalsIgnoreCase(activity.getMatch().getMs()) ? "LiveMatch " : ("c".equalsIgnoreCase(activity.getMatch().getMs()) ?
                "PostMatch " : "PreMatch "))
                + title.toLowerCase());
    }

    @Override
    public void updateMatch(final Match match) {
    }

    public final void onTabChanged(final PagerAdapter adapter, int i) {
    }
    
    @Override
    public void setupHeader() {
        Timber.d("@44@ setupHeader");
        UIUtils.setupTwoLineTeamName(activity.getTeamHome(), txtHomeTeamName, txtHomeTeamNick);
        UIUtils.setupTwoLineTeamName(activity.getTeamAway(), txtAwayTeamName, txtAwayTeamNick);
        TeamImageManager2.getInstance().loadLarge(imgHomeTeam, activity.getMatch().getH());
        TeamImageManager2.getInstance().loadLarge(imgAwayTeam, activity.getMatch().getA());

        if (activity.getTeamHome() != null && activity.getTeamAway() != null) {
            //Setup toolbar gradient based on team colors
            GradientDrawable gradient;
            // Night mode uses one fixed dark colour at both ends, which ignores team colours.
            if(UIUtils.isNightModeOn(activity)) {
                gradient = UIUtils.createHeaderGradientDrawable("#232425", "#232425");
            } else {
                gradient = UIUtils.createHeaderGradientDrawable(activity.getTeamHome().getTeamBaseColor(), activity.getTeamAway().getTeamBaseColor());
            }

                // On devices where isNewDevice is true the gradient is drawn into bitmaps sized to
                // the match header height and to 108 dp for the shots header; these are the
                // bitmaps that recycleBitmaps frees in onDestroy.
                if (UIUtils.isNewDevice(activity)) {
                    Bitmap bitmap = UIUtils.createHeaderPatternBitmap(getResources(), gradient, getResources().getDimensionPixelSize(R.dimen.header_match_height));
                    headerGradient.setImageBitmap(bitmap);

                    Bitmap bitmap2 = UIUtils.createHeaderPatternBitmap(getResources(), gradient, UIUtils.getPixelsForDip(activity, 108));
                    imgShotsHeader.setImageBitmap(bitmap2);
                } else {
                    headerGradient.setBackgroundDrawable(gradient);
                    headerShots.setBackgroundDrawable(gradient);
                }

            // The Done button gets its listener only when both teams are known.
            btnShotsDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelShotHeader();
                }
            });
        }
    }

    /**
     * Undoes animateShotHeader: hides the shot header, unlocks paging and posts MatchShotDoneEvent
     * on the default EventBus.
     */
    public final void cancelShotHeader() {
        headerShots.setVisibility(View.GONE);
        pager.setIsLocked(false);
        EventBus.getDefault().post(new MatchShotDoneEvent());
    }
    
    /**
     * Shows the event's text, and its time and subtext joined by " - ", in the shot header, and
     * locks the pager so it can't be swiped until cancelShotHeader runs.
     */
    public void animateShotHeader(LiveMatchOld.Event event) {
        SMApplicationCore.getInstance().trackScreen("Shot Replay");
        SMApplicationCore.getInstance().trackFBScreen(activity, "Shot Replay");
        txtShotTitle.setText(event.getText());
        txtShotSubTitle.setText(event.getTime() + " - " + event.getSubText());
        headerShots.setVisibility(View.VISIBLE);
        pager.setIsLocked(true);
    }
    
    @Override
    public void setupMatchData() {
        txtAwayScore.setText(activity.getMatch().getAs());
        txtHomeScore.setText(activity.getMatch().getHs());
        txtMatchState.setText(activity.getMatch().getCs());
    }

    @Override
    public void setupLiveMatchHeader() {

    }

    @Override
    public void setupLiveMatchData() {
        final Match match = activity.getMatch();
        Timber.d("@22 setupLiveMatchData " + match.getHs() + " : " + match.getAs());
        // The score title is set before the loaded check so the toolbar shows the score even when
        // no live data has arrived yet.
        setTitle(getResources().getString(R.string.match_title_score, match.getHs(), match.getAs()));
        if (match.isLiveMatchLoaded() == false) return;
        LiveMatchOld liveMatch =  match.getLiveMatch();
        LiveMatchOld.LiveMatchScores scores = liveMatch.getScores();
        setTitle(getResources().getString(R.string.match_title_score, match.getHs(), match.getAs()));
        txtHomeScore.setText(match.getHs());
        txtAwayScore.setText(match.getAs());

        String [] matchPeriodStrings = getPeriodStrings(match.getCs(), match.getCsf());

        if (matchPeriodStrings != null) {
            if (!TextUtils.isEmpty(matchPeriodStrings[0]))
                txtMatchState.setText(matchPeriodStrings[0]);

            // Layouts without a time view stop here, after the state text is set.
            if (txtMatchTime == null) return;
            if (!TextUtils.isEmpty(matchPeriodStrings[1])) {
                txtMatchTime.setText(matchPeriodStrings[1]);
                txtMatchTime.setVisibility(View.VISIBLE);
            } else {
                txtMatchTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the current period string into its state and time parts.
     */
    public final String[] getPeriodStrings(String cs, String csf) {
        String[] result;
        if (TextUtils.isEmpty(cs)) {
            return null;
        }
        // When cs equals csf the whole string is the state and the time slot stays null; otherwise
        // cs is split on spaces, so "Q3 05:12" gives "Q3" and "05:12", and any tokens after the
        // second are dropped.
        if (cs.equals(csf)) {
            result = new String[2];
            result[0] = cs;
        } else {
            result = new String[2];
            StringTokenizer st = new StringTokenizer(cs, " ");
            result[0] = st.nextToken();
            result[1] = st.hasMoreTokens() ? st.nextToken() : null;
        }
        return result;
    }

    @Override
    public void setupActionBarToolbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports offsets of zero or below as it collapses, so the sign is
                // flipped to give a positive scroll distance.
                setupTitleAlpha(-verticalOffset);
            }
        });
    }

    @Override
    public void setTitle(final String title) {
        txtTitleScore.setText(title);
    }

    @Override
    public void setupTitle() {
        TeamImageManager2.getInstance().loadSmall(imgTitleHome, activity.getMatch().getH());
        TeamImageManager2.getInstance().loadSmall(imgTitleAway, activity.getMatch().getA());
    }

    /**
     * The banner is placed in the banner_parent container inside the banner panel; with no banner,
     * or no such container, the panel is left as the layout defines it and no ad loads.
     */
    public final void setupAdView() {
        adView = BannerViewFactory.create(activity, activity.getOverviewAdsParam());
        if(adView == null) return;

        final ViewGroup bannerContainer = (ViewGroup) bannerPanel.findViewById(R.id.banner_parent);
        final View separator = bannerPanel.findViewById(R.id.bottom_separator);

        if(bannerContainer == null) return;
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView.getView());

        // The panel and separator are shown only once a banner view has been added.
        bannerPanel.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    @Override
    public void setupMatchPreviewEmptyView() {
        // Each empty-view method can run only once with effect: inflate replaces the stub, so a
        // later call finds no stub and the catch logs the failure.
        if (activity == null || activity.isFinishing()) return;
        try {
            ViewStub stub = activity.findViewById(R.id.empty_message);
            View inflated = stub.inflate();
            TextView textView = inflated.findViewById(R.id.text);
            textView.setText(getResources().getString(R.string.preview_title));
            TextView textMessage = inflated.findViewById(R.id.message);
            textMessage.setText(getResources().getString(R.string.empty_preview_message));
        } catch (Exception e) {
            Timber.e(e, "can't inflate empty view");
        }
        progressView.setVisibility(View.GONE);
    }
    @Override
    public void setupMatchLiveEmptyView() {
        if (activity == null || activity.isFinishing()) return;
        try {
            ViewStub stub = activity.findViewById(R.id.empty_message);
            View inflated = stub.inflate();
            TextView textView = inflated.findViewById(R.id.text);
            textView.setText(getResources().getString(R.string.empty_live_title));
            TextView textMessage = inflated.findViewById(R.id.message);
            textMessage.setText(getResources().getString(R.string.empty_live_message));
        } catch (Exception e) {
            Timber.e(e, "can't inflate empty view");
        }
        // Unlike the preview case, the live empty view also hides the pager.
        pager.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }


    /**
     * yPos is the collapse distance in pixels, turned into a ratio of headerTranslationY clamped
     * to 0 to 1.
     */
    public void setupTitleAlpha(float yPos) {
        final float ratio = UIUtils.clamp(yPos / headerTranslationY, 0, 1);
        // Toolbar title alpha stays 0 until the ratio reaches 0.8, then rises to 1 at 1.0; at 0.9
        // it is 0.5.
        final float alphaTitleHf = UIUtils.clamp(5F * ratio - 4F, 0F, 1F);
        // Header text alpha stays 1 until the ratio reaches 0.5, then falls to 0 at 1.0; at 0.9 it
        // is 0.2, so the two sets cross-fade near full collapse.
        final float alphaTextHf = 1 - UIUtils.clamp(ratio * 2F - 1F, 0F, 1F);

        imgTitleHome.setAlpha(alphaTitleHf);
        imgTitleAway.setAlpha(alphaTitleHf);
        txtTitleScore.setAlpha(alphaTitleHf);
        //Scores
        txtHomeScore.setAlpha(alphaTextHf);
        txtAwayScore.setAlpha(alphaTextHf);
        txtHomeTeamName.setAlpha(alphaTextHf);
        txtAwayTeamName.setAlpha(alphaTextHf);
        txtMatchState.setAlpha(alphaTextHf);
        txtHomeTeamNick.setAlpha(alphaTextHf);
        txtAwayTeamNick.setAlpha(alphaTextHf);
        if (txtMatchTime != null) {
            txtMatchTime.setAlpha(alphaTextHf);
        }

    }

    public AppBarLayout getAppbarLayoout() {
        return appbar;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }
}
