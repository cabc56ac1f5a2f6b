/*
 * Stands in where no ad should appear: it supplies a blank View, reports size "0x0" and an empty
 * style, does nothing on load or lifecycle calls, and returns 0 as its placeholder resource.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.view.View;

public class EmptyBannerView implements BaseBannerView {
    public View emptyView;

    public EmptyBannerView(Context context){
        emptyView = new View(context);
    }

    @Override
    public String getSize() {
        return "0x0";
    }

    @Override
    public String getStyle() {
        return "";
    }

    @Override
    public void loadAd() {
        //none
    }

    @Override
    public void resume() {
        //none
    }

    @Override
    public void pause() {
        //none
    }

    @Override
    public void destroy() {
        //none
    }

    @Override
    public View getView() {
        return emptyView;
    }

    @Override
    public int getPlaceholderResource() {
        return 0;
    }
}
