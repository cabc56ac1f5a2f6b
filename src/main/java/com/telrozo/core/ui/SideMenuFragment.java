package com.telrozo.core.ui;

/**
 * A screen that HomeActivity shows in its content frame from the drawer or the bottom bar. The
 * activity asks it to set the action bar up again whenever the drawer closes.
 */
public interface SideMenuFragment {

    void setupActionBarMode();
}
