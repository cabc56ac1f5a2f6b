/*
 * Drives the tablet layout of the match screen for a BaseMatchActivity. onCreate must run first,
 * because it sets the tablet layout and binds the view fields that every other method writes to.
 * The header and pre-match methods fill in names, logos, the gradient and scores from the
 * activity's teams and match. setupLiveMatchData then overwrites the scores and clock text from
 * live data, and the empty-view methods replace the shared stub with a message. Several presenter
 * callbacks have no work on tablets and are left empty.
 */
package com.telrozo.core.ui.match;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.LockableViewPager;
import com.telrozo.core.util.UIUtils;

import nba.live.R;

import timber.log.Timber;

public class MatchTabletPresenterImpl implements MatchPresenter<Match> {

    @BindView(R.id.loading)
    public View progressView;

    @BindView(R.id.txt_title_score)
    public TextView txtTitleScore;

    @BindView(R.id.txt_home_team_name)
    public TextView txtHomeTeamName;

    @BindView(R.id.txt_away_team_name)
    public TextView txtAwayTeamName;

    @BindView(R.id.img_home_team)
    public ImageView imgHomeTeam;

    @BindView(R.id.img_away_team)
    public ImageView imgAwayTeam;

    @BindView(R.id.txt_home_team_score)
    public TextView txtHomeScore;

    @BindView(R.id.txt_away_team_score)
    public TextView txtAwayScore;

    @BindView(R.id.txt_match_time)
    public TextView txtMatchTime;

    @BindView(R.id.txt_match_state)
    public TextView txtMatchState;

    @BindView(R.id.header_gradient)
    public ImageView headerGradient;

    @BindView(R.id.pager)
    public LockableViewPager pager;

    /**
     * Source of the match and both teams; every data method reads from it.
     */
    public BaseMatchActivity activity;


    ///////////////////////////////////////////////////
    ////            App life cycle                ////

    public MatchTabletPresenterImpl(BaseMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before binding, because binding looks the views up in the activity's
        // content.
        activity.setContentView(R.layout.activity_match_tablet);
        ButterKnife.bind(this, activity);

        // The loading view is shown here, and nothing in this class hides it.
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause(){

    }

    @Override
    public void onDestroy(){

    }

    ////        App life cycle ends             ////
    ///////////////////////////////////////////////


    public final Resources getResources(){
        return activity.getResources();
    }


    @Override
    public void setupTitle(){

    }


    @Override
    public void setupActionBarToolbar() {
    }

    @Override
    public void setupViewPager(PagerAdapter adapter) {
        // Once an adapter is set the pager keeps it, and later adapters are ignored.
        if(pager.getAdapter() != null){
           return;
        }

        int currentPosition = -1;

        if (pager.getAdapter() != null) {
            currentPosition = pager.getCurrentItem();
        }
        Timber.d("@99@ setupViewPager ");
        pager.setAdapter(adapter);

        if (currentPosition != -1){
            pager.setCurrentItem(currentPosition);
        }

    }

    @Override
    public void setTitle(String title){
        txtTitleScore.setText(title);
    }

    @Override
    public void setupMatchData() {
        // Set up the match title prematch
        setTitle(getResources().getString(R.string.match_title_vs, activity.getTeamHome().getAbbreviation(), activity.getTeamAway().getAbbreviation()));
        // The title joins the home and away abbreviations through the versus format string. The
        // scores and state come from the match summary, and setupLiveMatchData replaces the scores
        // once live data is loaded.
        txtAwayScore.setText(activity.getMatch().getAs());
        txtHomeScore.setText(activity.getMatch().getHs());
        txtMatchState.setText(activity.getMatch().getCs());
    }

    @Override
    public void setupHeader() {
        txtHomeTeamName.setText(activity.getTeamHome().getTwoLineNameInOneLine());
        txtAwayTeamName.setText(activity.getTeamAway().getTwoLineNameInOneLine());

        TeamImageManager2.getInstance().load(imgHomeTeam, activity.getMatch().getH());
        TeamImageManager2.getInstance().load(imgAwayTeam, activity.getMatch().getA());

        // The pattern bitmap is built at the tablet header height.
        int headerHeightPX = getResources().getDimensionPixelSize(R.dimen.header_match_height_tablet);
        // Gradient pattern
        GradientDrawable d;

        // Define a drawable
        if (UIUtils.isNightModeOn(activity)) {
            // Night mode uses the same colour at both ends, which gives a flat background;
            // otherwise the gradient runs from the home team's base colour to the away team's.
            d = UIUtils.createHeaderGradientDrawable("#232425", "#232425");
        } else {
            d = UIUtils.createHeaderGradientDrawable(activity.getTeamHome().getTeamBaseColor(), activity.getTeamAway().getTeamBaseColor());
        }

        Bitmap bitmap = UIUtils.createHeaderPatternBitmap(getResources(), d, headerHeightPX);
        headerGradient.setImageBitmap(bitmap);

    }

    @Override
    public void setupLiveMatchHeader(){
    }

    @Override
    public void setupLiveMatchData() {
        if (activity.getMatch().isLiveMatchLoaded()) {
            LiveMatchOld.LiveMatchScores liveScore = activity.getMatch().getLiveMatch().getScores();
            txtHomeScore.setText(liveScore.getHomeScore());
            txtAwayScore.setText(liveScore.getAwayScore());

            // Period and time are written only when non-empty, so otherwise the earlier text
            // stays.
            if (!TextUtils.isEmpty(liveScore.getClockStringPeriod()))
                txtMatchState.setText(liveScore.getClockStringPeriod());

            if (!TextUtils.isEmpty(liveScore.getClockStringTime())) {
                // The time view becomes visible only once a clock time exists.
                txtMatchTime.setText(liveScore.getClockStringTime());
                txtMatchTime.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void updateMatch(Match match) {
        // Only the pager background is set, using the tablet background colour.
        pager.setBackgroundColor(getResources().getColor(R.color.main_tablet_background));
    }


    @Override
    public void setupMatchPreviewEmptyView(){
        // On inflate the stub is replaced by its layout; both empty-view methods use this same
        // stub.
        View view = ((ViewStub) activity.findViewById(R.id.empty_message)).inflate();
        view.findViewById(R.id.empty_container).setPadding(0, 0, 0, 0);
        TextView txtTitle = view.findViewById(R.id.text);
        txtTitle.setText(getResources().getString(R.string.preview_title));

        TextView txtMessage = view.findViewById(R.id.message);
        txtMessage.setText(getResources().getString(R.string.empty_preview_message));
    }

    @Override
    public void setupMatchLiveEmptyView(){

        View view = ((ViewStub) activity.findViewById(R.id.empty_message)).inflate();
        view.findViewById(R.id.empty_container).setPadding(0, 0, 0, 0);
        TextView txtTitle = view.findViewById(R.id.text);
        txtTitle.setText(getResources().getString(R.string.empty_live_title));

        TextView txtMessage = view.findViewById(R.id.message);
        txtMessage.setText(getResources().getString(R.string.empty_live_message));

        // The live empty view also hides the pager, while the preview empty view leaves it
        // visible.
        pager.setVisibility(View.GONE);
    }
}
