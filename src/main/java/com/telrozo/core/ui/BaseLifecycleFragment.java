/*
 * Gives subclasses the host through getLifecycleActivity, which setupTabLayout also uses to find a
 * HomeActivity host.
 */
package com.telrozo.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * Base of the AndroidX fragments that observe LiveData and ViewModels (news, collections,
 * favourites, stats, onboarding).
 */
public class BaseLifecycleFragment extends Fragment {

    /**
     * The activity this fragment is attached to, or null before attach and after detach.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Binds the home screen's tab strip to the pager, or hides it for a null pager. Hosts other
     * than HomeActivity have no tab strip, and nothing happens there.
     */
    public void setupTabLayout(ViewPager pager, boolean isToolbarScroll, boolean isTabFixed) {
        // instanceof is false for null, so a detached fragment also does nothing. The host is
        // fetched twice, so both calls must see the same activity.
        if (getLifecycleActivity() instanceof HomeActivity) {
            ((HomeActivity) getLifecycleActivity()).setupTabLayout(pager, isToolbarScroll, isTabFixed);
        }
    }
}
