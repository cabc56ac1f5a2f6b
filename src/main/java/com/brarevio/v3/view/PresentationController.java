/*
 * Drives playback of an ad group as a queue of ad units, each pairing an ad with a view chosen by
 * its media type. The constructor builds the queue and registers for group and activity callbacks
 * only when the host activity is not finishing. play resumes the current unit or starts the first
 * one. Each completion, skip or error pops the next unit, shows and plays it through the View
 * interface, and preloads the one after it. When the queue runs dry the ad is removed and group
 * completion is triggered; destruction of the host activity empties the queue and skips the
 * current ad.
 */
package com.brarevio.v3.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brarevio.internal.controllers.html.VPAIDAdView;
import com.brarevio.internal.util.Assert;
import com.brarevio.internal.vast.Ad;
import com.brarevio.internal.vast.MediaFile;
import com.brarevio.internal.videoview.VideoAdView;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdGroup;

import java.util.ArrayDeque;
import java.util.Map;

public abstract class PresentationController implements
                                             SpotXAdGroup.Observer,
                                             Application.ActivityLifecycleCallbacks {

  public final SpotXAd.Friend friend = SpotXAd.friend(this);

  public final View _view;

  public final SpotXAdGroup _adGroup;

  public AdUnit _currentAdUnit;

  public ArrayDeque<AdUnit> _adUnitQueue;

  public PresentationController(SpotXAdGroup adGroup, View view) {
    Assert.test(view != null, "view must not be null");
    Assert.test(adGroup != null, "adGroup must not be null");

    _view = view;
    _adGroup = adGroup;

    // The view's context must be an Activity or this cast fails. If the activity is already
    // finishing, nothing is registered and _adUnitQueue stays null, which getNextAdUnit treats as
    // empty.
    Activity activity = (Activity) view.getContext();
    if (!activity.isFinishing()) {
      adGroup.registerObserver(this);
      activity.getApplication().registerActivityLifecycleCallbacks(this);

      _adUnitQueue = createAdUnits(adGroup);
    }
  }

  public void play() {
    // A unit already under way is resumed; otherwise playback moves to the next queued unit.
    if (_currentAdUnit != null && _currentAdUnit.view != null) {
      _currentAdUnit.view.play();
    } else {
      playNextAd();
    }
  }

  public void skip() {
    if (_currentAdUnit != null && _currentAdUnit.view != null) {
      _currentAdUnit.view.skip();
    }
  }

  /**
   * The class argument only fixes the return type and is not checked, so a wrong type fails where
   * the caller uses the result.
   */
  @SuppressWarnings("unchecked")
  public <T extends View> T getView(Class<T> ignore) {
    return (T) _view;
  }

  @Override
  public void onGroupStart() {
  }

  @Override
  public void onGroupComplete() {
  }

  public abstract void willPresentAd(SpotXAd ad, SpotXAdView adView);

  public final ArrayDeque<AdUnit> createAdUnits(SpotXAdGroup adGroup) {
    ArrayDeque<AdUnit> adUnits = new ArrayDeque<AdUnit>();

    // Ads with no matching view are dropped, so the queue can be shorter than the group, or empty.
    for (SpotXAd ad : adGroup.ads) {
      SpotXAdView adView = createAdViewForAd(ad);
      if (adView != null) {
        adUnits.add(new AdUnit(ad, adView));
      }
    }

    return adUnits;
  }

  public final AdUnit getNextAdUnit(ArrayDeque<AdUnit> adUnits) {
    return adUnits != null && adUnits.size() > 0 ? adUnits.removeFirst() : null;
  }

  public final AdUnit peekNextAdUnit(ArrayDeque<AdUnit> adUnits) {
    return adUnits != null && adUnits.size() > 0 ? adUnits.peekFirst() : null;
  }

  public final void playNextAd() {
    AdUnit nextAdUnit = getNextAdUnit(_adUnitQueue);
    // A null current unit marks the first call, so group start is triggered and the first unit
    // loaded. With units A, B, C: the first call plays A and preloads B, A's completion plays B
    // and preloads C, and C's completion finds the queue empty and ends the group. With an empty
    // queue, start and completion fire back to back.
    if (_currentAdUnit == null) {
      _adGroup.trigger.onGroupStart();

      if (nextAdUnit != null) {
        nextAdUnit.view.load();
      }
    }

    if (nextAdUnit != null) {
      _currentAdUnit = nextAdUnit;
      playAd(nextAdUnit);

      AdUnit futureAdUnit = peekNextAdUnit(_adUnitQueue);
      if (futureAdUnit != null) {
        futureAdUnit.view.load();
      }
    } else {
      _currentAdUnit = null;
      _view.removeAd();
      _adGroup.trigger.onGroupComplete();
    }
  }

  public final void playAd(AdUnit adUnit) {
    // Subclasses see the ad and its view before it is shown and played.
    willPresentAd(adUnit.ad, adUnit.view);

    _view.showAd(adUnit.view);
    adUnit.view.play();
  }

  public final SpotXAdView createAdViewForAd(SpotXAd ad) {
    Activity activity = (Activity) _view.getContext();
    if (activity.isFinishing()) {
      return null;
    }

    Ad vastAd = friend.getVastAd(ad);
    if (vastAd == null) {
      return null;
    }

    // Returns on the first media file that matches, in the map's iteration order: MP4 gives a
    // video view, VPAID JavaScript gives a VPAID view, and no match gives null.
    for (Map.Entry<String, MediaFile> entry : vastAd.getCreative().mediaFiles.entrySet()) {
      MediaFile mediaFile = entry.getValue();
      if (mediaFile.type.equals("video/mp4")) {
        return new VideoAdView(activity, ad, _adGroup);
      } else if (mediaFile.apiFramework.equals("VPAID")
                 && mediaFile.type.equals("application/javascript")) {
        return new VPAIDAdView(activity, ad, _adGroup);
      }
    }

    return null;
  }

  @Override
  public void onComplete(SpotXAd ad) {
    // Completion, skip and error all advance the queue the same way.
    playNextAd();
  }

  @Override
  public void onSkip(SpotXAd ad) {
    playNextAd();
  }

  @Override
  public void onError(SpotXAd ad, Error error) {
    playNextAd();
  }

  @Override
  public void onStart(SpotXAd ad) {
    // no-op
  }

  @Override
  public void onClick(SpotXAd ad) {
    // no-op
  }

  @Override
  public void onTimeUpdate(SpotXAd ad, int seconds) {
    // no-op
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // no-op
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // no-op
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // no-op
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // no-op
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // no-op
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no-op
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Only the destruction of this controller's own host activity is acted on. The queue is
    // emptied before skip, so any following playNextAd finds no more ads and ends the group.
    if (activity == _view.getContext()) {
      activity.getApplication().unregisterActivityLifecycleCallbacks(this);

      if (_currentAdUnit != null) {
        _adUnitQueue.clear();
        skip();
      }
    }
  }

  /**
   * Pairs an ad with the view built for it; both are fixed at creation.
   */
  public class AdUnit {

    public final SpotXAd ad;
    public final SpotXAdView view;

    public AdUnit(SpotXAd ad, SpotXAdView view) {
      this.ad = ad;
      this.view = view;
    }
  }

  /**
   * Surface the controller presents into; its context must be an Activity.
   */
  public interface View {

    Context getContext();

    void showAd(SpotXAdView adView);

    void removeAd();

  }
}
