/*
 * Wraps one HomeScreenType, readable through the public field or getScreenType.
 */
package com.telrozo.core.event;

import com.telrozo.core.ui.settings.HomeScreenType;

public class HomeScreenTypeSelectedEvent {

    public HomeScreenType screenType;

    public HomeScreenTypeSelectedEvent(HomeScreenType screenType) {
        this.screenType = screenType;
    }

    public HomeScreenType getScreenType() {
        return screenType;
    }
}
