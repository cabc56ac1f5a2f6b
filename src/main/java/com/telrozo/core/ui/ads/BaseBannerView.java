package com.telrozo.core.ui.ads;

import android.view.View;

/**
 * Common lifecycle for every banner kind: load, resume, pause, destroy and its view.
 */
public interface BaseBannerView {
    String getSize();   // size string e.g. "320x50"
    String getStyle();  // style string
    void loadAd();
    void resume();
    void pause();
    void destroy();
    View getView();
    int getPlaceholderResource();
}
