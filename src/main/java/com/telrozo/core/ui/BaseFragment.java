package com.telrozo.core.ui;

import android.app.Fragment;

/**
 * Base of the framework (android.app) fragments: the team and match screens that their
 * activities add through getFragmentManager().
 */
public class BaseFragment extends Fragment {
}
