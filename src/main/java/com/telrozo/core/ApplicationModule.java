/*
 * Lets the shared code ask the current app variant for its drawer entries, screens, sync services
 * and sport flags instead of naming them directly. The class getters return types, not instances,
 * so the variant picks which Activity or Service runs while creating and starting it is left to
 * the caller.
 */
package com.telrozo.core;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.telrozo.core.ui.SideNavigationConfig;

import java.util.Map;

/**
 * The parts of the app that each app variant supplies: its own drawer entries, the screens and
 * sync services the shared code starts, and the sport it covers.
 */
public interface ApplicationModule {

    /**
     * Gets the first chance to build the drawer entry for a type. Null hands the type back to
     * SideNavigationConfig's own entries.
     */
    SideNavigationConfig.Option createSideNavigationOption(Integer type);

    /**
     * Extra drawer keys (the text of a drawer key resource) mapped to their resource ids.
     */
    Map<String, Integer> injectSideNavigationTypes(Context context);

    Class<? extends Activity> getMatchStartActivityClass();

    Class<? extends Activity> getPlayerProfileActivityClass();

    Class<? extends Service> getNewsSyncServiceClass();

    Class<? extends Service> getNewsTeamSyncServiceClass();

    Class<? extends Service> getVideoSyncServiceClass();

    /**
     * isCricket and isCollege are independent flags: a variant may return false for both, as
     * ApplicationModuleImpl does.
     */
    boolean isCricket();

    boolean isCollege();

    /**
     * Starts the syncs that depend on the choices just made in onboarding.
     */
    void startOnboardingSync(Activity activity);
}
