/*
 * Presents an ad group in a view that can be finished, such as a full-screen activity: when the
 * group completes, the base handling runs and then the view is finished.
 */
package com.brarevio.v3.view;

import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

public class InterstitialPresentationController extends PresentationController {

  public InterstitialPresentationController(SpotXAdGroup adGroup, View view) {
    super(adGroup, view);
  }

  @Override
  public void willPresentAd(SpotXAd ad, SpotXAdView adView) {
    // no-op
  }

  @Override
  public void onGroupComplete() {
    super.onGroupComplete();
    // getView only casts; the constructor's parameter type guarantees the view implements this
    // interface.
    getView(View.class).finish();
  }

  public interface View extends PresentationController.View {

    void finish();
  }

}
