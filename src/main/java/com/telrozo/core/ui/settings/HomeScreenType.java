/*
 * Pairs each start screen with the id written to storage and the string resource shown in the
 * settings dialog.
 */
package com.telrozo.core.ui.settings;

import nba.live.R;

/**
 * The screens the app can open on. The id is what is stored under HomeActivityIdentifier:
 * "news" opens the news tab, any other id the fixture.
 */
public enum HomeScreenType {
    NEWS("news", R.string.news),
    FIXTURE("fixture", R.string.screen_type_fixture);

    /**
     * Stored values are matched against this id, so changing it would leave choices already saved
     * under the old id unmatched.
     */
    public final String id;
    public final int titleRes;

    HomeScreenType(String id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    public String getId() {
        return id;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
