/*
 * Hosts the action field fragment for one match event on a transparent window. It picks a tablet
 * or phone layout and reads the event id and the serialized match from the launching intent. It
 * closes itself if either is missing. On first creation it records screen tracking and adds the
 * fragment, which can then reach the match through getMatch.
 */
package com.telrozo.core.ui.match;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;

import nba.live.R;

public class MatchActionFieldActivity extends Activity implements MatchContainer {

    public Match match;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //Pick the phone or tablet layout
        final int screenResource =
                getResources().getBoolean(R.bool.tablet) ?
                        R.layout.activity_match_action_field_tablet :
                        R.layout.activity_match_action_field;
        setContentView(screenResource);
        ButterKnife.bind(this);

        //Get the match event id
        int matchEventId = getIntent().getIntExtra("match_event_id", -1);
        match = (Match) getIntent().getSerializableExtra("match");
        // -1 is the default returned when the extra is absent.
        if ((matchEventId == -1) || (match == null)) {
            finish();
            return;
        }

        // savedInstanceState is null only on a fresh start, so after a rotation the tracking is
        // not repeated and the fragment the system restores is not added a second time.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Action");
            SMApplicationCore.getInstance().trackFBScreen(this, "l".equalsIgnoreCase(match.getMs()) ? "Live " : "Post Match/Action");
        }

        //Add the action field fragment
        if (savedInstanceState == null) {
            Fragment fragment = MatchActionFieldFragment2.newInstance(matchEventId, false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public Match getMatch() {
        return match;
    }
}
