/*
 * Presents an ad group inside a FrameLayout supplied by the caller rather than in its own
 * activity. The nested View makes each ad view fill the container, replacing whatever the
 * container held, and removes only the ad it added. No per-ad setup is done before an ad is shown.
 */
package com.brarevio.v3.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarevio.internal.util.Assert;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

public class InlinePresentationController extends PresentationController {

  public InlinePresentationController(SpotXAdGroup adGroup, FrameLayout container) {
    // Wraps the bare container in this file's View.
    this(adGroup, new View(container));
  }

  public InlinePresentationController(SpotXAdGroup adGroup, View view) {
    super(adGroup, view);
  }

  @Override
  public void willPresentAd(SpotXAd ad, SpotXAdView adView) {
    // no-op
  }

  public static class View implements PresentationController.View {

    public final FrameLayout _container;

    public SpotXAdView _adView;

    public View(FrameLayout container) {
      // A null container fails here rather than at first use.
      Assert.test(container != null, "container must not be null");
      _container = container;
    }

    @Override
    public Context getContext() {
      return _container.getContext();
    }

    @Override
    public void showAd(SpotXAdView adView) {
      ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT);

      _adView = adView;
      _adView.setLayoutParams(params);

      // The container holds only the new ad view afterwards, so the previous ad or any other child
      // is dropped.
      _container.removeAllViews();
      _container.addView(_adView);
    }

    @Override
    public void removeAd() {
      // The null check makes repeated removeAd calls harmless.
      if (_adView != null) {
        _container.removeView(_adView);
        _adView = null;
      }
    }
  }
}
