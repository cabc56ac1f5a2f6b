package com.brarevio.v3;

import android.database.Observable;

import com.brarevio.internal.core.SPXContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a list of ad objects.
 */
public class SpotXAdGroup extends Observable<SpotXAdGroup.Observer>
    implements Iterable<SpotXAd> {

  /**
   * Implement this interface to listen to group events.  Events sent through
   * the group's trigger are delivered on the main thread.
   */
  public static interface Observer {
    public void onGroupStart();
    public void onStart(SpotXAd ad);
    public void onComplete(SpotXAd ad);
    public void onError(SpotXAd ad, Error error);
    public void onGroupComplete();
    public void onTimeUpdate(SpotXAd ad, int position);
    public void onSkip(SpotXAd ad);
    public void onClick(SpotXAd ad);
  }

  public final SPXContext _context;

  /** A proxy object that is used to notify this classes observers */
  public final SpotXAdGroup.Observer trigger;

  // public data
  public final double duration;
  public final double price;
  public final List<SpotXAd> ads;

  /**
   * Constructor.
   *
   * @param ctx The current context object used by the application.  This will
   *        be passed into the successfully loaded ads.
   * @param adsCollection The ads to be added to this group.
   */
  public SpotXAdGroup(SPXContext ctx, Collection<SpotXAd> adsCollection) {
    _context = ctx;
    // Wraps the Observable's own observer list, so observers registered later still receive
    // events, posted to the main looper.
    trigger = new QueuedAdGroupNotifier(mObservers);
    // Copied, so later changes to adsCollection do not alter ads.
    ads = new ArrayList<SpotXAd>(new ArrayList<SpotXAd>(adsCollection));

    double adsDuration = 0;
    double adsPrice = 0;
    // Totals are sums over the given ads. For example, ads of 15.0 and 30.0 seconds give a
    // duration of 45.0, and an empty collection gives 0.
    for (SpotXAd ad : adsCollection) {
      adsDuration += ad.duration;
      adsPrice += ad.price;
    }
    duration = adsDuration;
    price = adsPrice;
  }

  /**
   * @see java.lang.Iterable#iterator
   */
  @Override
  public Iterator<SpotXAd> iterator() {
    return ads.iterator();
  }

  /**
   * Gets the Context object associated with this ad group.
   *
   * @return Context associated with this ad group.
   */
  public SPXContext getContext() {
    return _context;
  }
}
