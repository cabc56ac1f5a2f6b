/*
 * Connects MatchActionFieldFragment2's view fields to the views of an inflated layout and later
 * clears them. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws, naming the field, if a view is missing or of the wrong type. unbind nulls the same
 * thirteen fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.telrozo.core.ui.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nba.live.R;

public class MatchActionFieldFragment2_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public MatchActionFieldFragment2 target;

    public MatchActionFieldFragment2_ViewBinding(MatchActionFieldFragment2 target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.keysContainer = Utils.findRequiredViewAsType(source, R.id.keys_container, "field 'keysContainer'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.match_shots_container, "field 'container'", LinearLayout.class);
        target.imgHomeTeam = Utils.findRequiredViewAsType(source, R.id.img_home_team, "field 'imgHomeTeam'", ImageView.class);
        target.imgAwayTeam = Utils.findRequiredViewAsType(source, R.id.img_away_team, "field 'imgAwayTeam'", ImageView.class);
        target.txtHomeTeamName = Utils.findRequiredViewAsType(source, R.id.txt_home_team_name, "field 'txtHomeTeamName'", TextView.class);
        target.txtAwayTeamName = Utils.findRequiredViewAsType(source, R.id.txt_away_team_name, "field 'txtAwayTeamName'", TextView.class);
        target.shotsLayout = Utils.findRequiredViewAsType(source, R.id.shots_layout, "field 'shotsLayout'", ViewGroup.class);
        target.shotsHeader = Utils.findRequiredViewAsType(source, R.id.match_shots_header, "field 'shotsHeader'", ViewGroup.class);
        target.btnShotDone = Utils.findRequiredViewAsType(source, R.id.btn_match_shots_done, "field 'btnShotDone'", Button.class);
        target.txtShotTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtShotTitle'", TextView.class);
        target.txtShotSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtShotSubTitle'", TextView.class);
        target.imgShotsHeader = Utils.findRequiredViewAsType(source, R.id.img_shots_header, "field 'imgShotsHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        MatchActionFieldFragment2 target = this.target;
        // Clearing target before the fields makes any later unbind fail here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released while the fragment object itself
        // lives on.
        target.scrollView = null;
        target.keysContainer = null;
        target.container = null;
        target.imgHomeTeam = null;
        target.imgAwayTeam = null;
        target.txtHomeTeamName = null;
        target.txtAwayTeamName = null;
        target.shotsLayout = null;
        target.shotsHeader = null;
        target.btnShotDone = null;
        target.txtShotTitle = null;
        target.txtShotSubTitle = null;
        target.imgShotsHeader = null;
    }
}
