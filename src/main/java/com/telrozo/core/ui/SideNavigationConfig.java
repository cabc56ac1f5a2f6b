/*
 * Builds the entries of the side navigation drawer. getOptions reads the configured key list from
 * a string array, rebuilds the types table that maps each key's text to a string resource id, and
 * passes each key to createOption, caching the resulting array in a static field. createOption
 * lets the app module from SMApplicationCore supply or replace any entry before falling back to a
 * fixed fragment, icon and title for each type. getRemoteOptions separately turns remote tab items
 * from stored settings into entries that open BrowserFragment with a URL.
 */
package com.telrozo.core.ui;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.telrozo.core.ApplicationModule;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.ui.collections.CollectionsFragment;
import com.telrozo.core.ui.favorites.FavoritesFragment;
import com.telrozo.core.ui.fixture.FixturePagerFragment;
import com.telrozo.core.ui.headtohead.HeadToHeadPagerFragment;
import com.telrozo.core.ui.ladder.LadderPagerFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.ui.news.NewsVideoFragment;
import com.telrozo.core.ui.settings.SettingsFragment;
import com.telrozo.core.ui.stats.StatsCentralFragment;
import com.telrozo.core.ui.team.TeamsListFragment;
import com.telrozo.core.ui.tvguide.TVGuidePagerFragment;
import com.telrozo.core.util.SettingsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nba.live.R;

public class SideNavigationConfig {
    /**
     * Built once by getOptions and reused after that; a slot is null when its key resolves to no
     * option.
     */
    public static Option[] options;
    /**
     * Maps each drawer key's text, as read from the string resources, to the string resource id
     * that identifies its kind. createOption(Context, String) reads it, so setupTypes must have
     * run first.
     */
    public static Map<String, Integer> types;

    /**
     * A drawer entry. Local entries carry icon and title resource ids and the fragment class to
     * show, while remote entries carry text and URLs and open BrowserFragment.
     */
    public static class Option {
        public int icon;
        public int title;

        public String fragmentName;

        // Remote options
        public String titleString;
        public String imageUrl;
        public String url;
        public boolean isRemote = false;
        public boolean isInsideWebView = true;
        public boolean isOddsKey = false;

        /**
         * Local entry, so the remote-only fields keep their defaults: isInsideWebView stays true
         * and the text fields stay null. A null fragmentName is used for entries that have no
         * fragment.
         */
        public Option(String fragmentName, int icon, int title) {
            this.icon = icon;
            this.title = title;
            this.fragmentName = fragmentName;

            isRemote = false;
        }

        /**
         * Remote entry, so icon and title stay 0 and callers must use titleString and imageUrl
         * instead.
         */
        public Option(String titleString, String url, String imageUrl, boolean isInsideWebView, boolean isOddsKey) {
            this.fragmentName = BrowserFragment.class.getName();
            this.isRemote = true;
            this.titleString = titleString;
            this.imageUrl = imageUrl;
            this.url = url;
            this.isInsideWebView = isInsideWebView;
            this.isOddsKey = isOddsKey;
        }

        public int getIcon() {
            return icon;
        }

        public int getTitle() {
            return title;
        }

        public String getTitleString() {
            return titleString;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getFragmentName() {
            return fragmentName;
        }

        public boolean isRemote() {
            return isRemote;
        }

        public boolean isInsideWebView() {
            return isInsideWebView;
        }

        public boolean isOddsKey() {
            return isOddsKey;
        }

        /**
         * Returns the title resource id as text, so a remote entry prints 0.
         */
        public String toString() {
            return "" + String.valueOf(title);
        }
    }

    /**
     * Returns the cached array when there is one, so later calls ignore the context and keep the
     * entries built from the first context's resources. Otherwise it rebuilds types and turns each
     * configured key, in order, into an option. The array has one slot per key even when
     * createOption returns null.
     */
    public static Option[] getOptions(Context context) {
        if (options != null) {
            return options;
        }

        setupTypes(context);
        Resources res = context.getResources();
        String[] keys = res.getStringArray(R.array.drawer_config_array);
        options = new Option[keys.length];
        int i = 0;
        for (String key : keys) {
            options[i] = createOption(context, key);
            i++;
        }

        return options;
    }

    /**
     * Returns null when settings hold no item list. Null items are skipped without leaving a gap,
     * so the unused slots collect at the end: three items with the middle one null give [first,
     * third, null].
     */
    public static Option[] getRemoteOptions(Context context) {
        List<SettingsResponse.RemoteTabNavigationItem> items = SettingsManager.getRemoteTabNavigationItems(context);
        if (items == null) {
            return null;
        }

        Option[] remoteOptions = new Option[items.size()];
        int i = 0;
        for (SettingsResponse.RemoteTabNavigationItem item : items) {
            if (item != null) {
                remoteOptions[i] = new Option(item.getTitle(), item.getUrl(), item.getImageNormal(), item.isInsideWebView(), item.isOddsKey());
                ++i;
            }
        }

        return remoteOptions;
    }

    /**
     * Rebuilds the table from scratch on each call. The app module's extra types are added last,
     * so where a key matches a built-in one the module's id wins.
     */
    public static void setupTypes(Context context) {
        types = new HashMap<>();
        types.put(context.getString(R.string.drawer_news), R.string.drawer_news);
        types.put(context.getString(R.string.drawer_video), R.string.drawer_video);
        types.put(context.getString(R.string.drawer_fixture), R.string.drawer_fixture);
        types.put(context.getString(R.string.drawer_ladder), R.string.drawer_ladder);
        types.put(context.getString(R.string.drawer_stats), R.string.drawer_stats);
        types.put(context.getString(R.string.drawer_headtohead), R.string.drawer_headtohead);
        types.put(context.getString(R.string.drawer_bets), R.string.drawer_bets);
        types.put(context.getString(R.string.drawer_competition), R.string.drawer_competition);
        types.put(context.getString(R.string.drawer_teams), R.string.drawer_teams);
        types.put(context.getString(R.string.drawer_tvguide), R.string.drawer_tvguide);
        types.put(context.getString(R.string.drawer_settings), R.string.drawer_settings);
        types.put(context.getString(R.string.drawer_collections), R.string.drawer_collections);
        types.put(context.getString(R.string.drawer_favorites), R.string.drawer_favorites);

        Map<String, Integer> moreTypes = getAppModule().injectSideNavigationTypes(context);
        if (moreTypes != null) {
            types.putAll(moreTypes);
        }
    }

    /**
     * Looks up the resource's text and delegates, so the key goes through the same table as the
     * configured keys.
     */
    public static Option createOption(Context context, @StringRes int resId) {
        String key = context.getString(resId);
        return createOption(context, key);
    }

    /**
     * The app module is asked first, even for a null type, so it can replace any built-in entry or
     * supply one for an unknown key. Otherwise the type id picks a fixed fragment, icon and title:
     * the key text of drawer_news, for example, yields NewsPagerFragment with the news icon and
     * title. Bets and competition get no fragment name.
     */
    public static Option createOption(Context context, String key) {
        Integer type = types.get(key);

        Option clientOption = getAppModule().createSideNavigationOption(type);
        if (clientOption != null) {
            return clientOption;
        }

        if (type == null) {
            return null;
        }

        switch (type) {
            case R.string.drawer_favorites:
                return new Option(FavoritesFragment.class.getName(), R.drawable.nav_icon_favorites, R.string.favorites);
            case R.string.drawer_collections:
                return new Option(CollectionsFragment.class.getName(), R.drawable.nav_icon_collection, R.string.collections);
            case R.string.drawer_news:
                return new Option(NewsPagerFragment.class.getName(), R.drawable.nav_icon_news, R.string.news);
            case R.string.drawer_video:
                return new Option(NewsVideoFragment.class.getName(), R.drawable.nav_icon_video, R.string.video);
            case R.string.drawer_fixture:
                return new Option(FixturePagerFragment.class.getName(), R.drawable.nav_icon_fixture, R.string.fixture);
            case R.string.drawer_ladder:
                return new Option(LadderPagerFragment.class.getName(), R.drawable.nav_icon_ladder, R.string.ladder);
            case R.string.drawer_stats:
                return new Option(StatsCentralFragment.class.getName(), R.drawable.nav_icon_stats, R.string.stats);
            case R.string.drawer_headtohead:
                return new Option(HeadToHeadPagerFragment.class.getName(), R.drawable.nav_icon_head_to_head, R.string.head_to_head);
            case R.string.drawer_bets:
                return new Option(null, R.drawable.smnavdrawericonsportsbet_icon, R.string.bet);
            case R.string.drawer_competition:
                return new Option(null, R.drawable.smnavdrawericoncompetition_icon, R.string.competition);
            case R.string.drawer_teams:
                // The shirt_singlet boolean resource picks the icon: true gives the singlet icon
                // and false the shirt icon.
                return new Option(TeamsListFragment.class.getName(), context.getResources().getBoolean(R.bool.shirt_singlet) ? R.drawable.nav_icon_teams_singlet : R.drawable.nav_icon_teams_shirt, R.string.teams);
            case R.string.drawer_tvguide:
                return new Option(TVGuidePagerFragment.class.getName(), R.drawable.nav_icon_tv_guide, R.string.tv_guide);
            case R.string.drawer_settings:
                return new Option(SettingsFragment.class.getName(), R.drawable.nav_icon_settings, R.string.settings);
            default:
                return null;
        }
    }

    /**
     * Reads the module from the application singleton on each call.
     */
    public static ApplicationModule getAppModule() {
        return SMApplicationCore.getInstance().getAppModule();
    }
}
