/*
 * Lets subclasses reach their host through one accessor, named the same as in
 * BaseLifecycleFragment.
 */
package com.telrozo.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the AndroidX fragments shown in the home screen's content frame and its pagers.
 */
public class BaseFragmentV4 extends Fragment {

    /**
     * The activity this fragment is attached to, or null before attach and after detach.
     */
    public FragmentActivity getLifecycleActivity() {
        // Plain delegation to getActivity, with nothing cached.
        return getActivity();
    }
}
