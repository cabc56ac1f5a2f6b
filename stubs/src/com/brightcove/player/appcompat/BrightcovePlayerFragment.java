/*
 * Stand-in for the Brightcove player SDK's appcompat fragment (not served): an androidx Fragment
 * that holds the player view. A subclass may set baseVideoView from its own layout before calling
 * onCreateView; otherwise a bare player view is made here.
 */
package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerFragment extends Fragment {

    protected BaseVideoView baseVideoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (baseVideoView == null) {
            baseVideoView = new BaseVideoView(inflater.getContext());
        }
        return baseVideoView;
    }

    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
    }
}
