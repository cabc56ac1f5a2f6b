/*
 * Wraps a parsed VAST ad, copying its title, duration and price into public fields while keeping
 * the backing object. The constructor is private, so new instances and access to the backing ad go
 * only through the single Friend instance. The friend overloads hand that instance out to the
 * listed collaborators; each overload ignores its argument and returns the same object.
 */
package com.brarevio.v3;

import com.brarevio.internal.ads.AdLoader;
import com.brarevio.internal.ads.SpotMarketRequest;
import com.brarevio.internal.beacons.BeaconDumper;
import com.brarevio.internal.controllers.AdController;
import com.brarevio.internal.util.Assert;
import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.videoview.VideoAdViewController;
import com.brarevio.v3.view.PresentationController;
import com.brarevio.v3.view.SpotXAdView;

/**
 * Represents an ad.
 */
public class SpotXAd {
  public static final Friend accessor = new Friend();

  public final String title;
  public final double duration;
  public final double price;

  public final Ad _ad;

  /**
   * Creates a new ad object using the specified Ad object.
   *
   * @param ad The backing Ad object.
   */
  private SpotXAd(Ad ad) {
    // Rejects a null ad before any of its fields are read.
    Assert.test(ad != null, "Ad must not be null");
    title = ad.title;
    duration = ad.duration;
    price = ad.price;
    _ad = ad;
  }

  public static final Friend friend(SpotXAdView adView) {
    return accessor;
  }

  public static final Friend friend(AdLoader loader) {
    return accessor;
  }

  public static final Friend friend(VideoAdViewController adViewCtrl) {
    return accessor;
  }

  public static final Friend friend(PresentationController presentation) {
    return accessor;
  }

  public static final Friend friend(SpotMarketRequest request) {
    return accessor;
  }

  public static final Friend friend(BeaconDumper beaconDumper) {
    return accessor;
  }

  public static final Friend friend(AdController controller) {
    return accessor;
  }

  /**
   * Friend's private constructor makes accessor the only instance; getVastAd reads the private
   * field, and newSpotXAd reaches the private constructor.
   */
  public static class Friend {
    private Friend() {}

    public Ad getVastAd(SpotXAd ad) {
      return ad._ad;
    }

    public SpotXAd newSpotXAd(Ad ad) {
      return new SpotXAd(ad);
    }
  }
}
