package com.telrozo.core.ui.tvguide;

import com.telrozo.core.data.types.TVGuideOld;

/**
 * Implemented by the fragment that loads the TV guide, so its channel pages can read the guide.
 */
public interface TVGuideContainer {

    /**
     * The loaded guide, or null while it is not loaded yet.
     */
    TVGuideOld getTvGuide();
}
