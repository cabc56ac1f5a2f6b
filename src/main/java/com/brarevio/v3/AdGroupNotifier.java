/*
 * Fans each group event out to every observer in a shared list, walking the list from the last
 * entry to the first, so the observer at the end of the list hears each event first.
 */
package com.brarevio.v3;

import java.util.List;

/**
 * Forwards all of the notifications for a group to its observers.
 */
public class AdGroupNotifier implements SpotXAdGroup.Observer {
  /**
   * The list is held by reference, not copied, so observers added to or removed from it after
   * construction affect later notifications.
   */
  public final List<SpotXAdGroup.Observer> _observers;

  public AdGroupNotifier(List<SpotXAdGroup.Observer> observers) {
    _observers = observers;
  }

  @Override
  public void onGroupStart() {
    // Counts i from the size down to 1 and reads index i - 1; for example, with three observers it
    // calls indexes 2, 1, then 0, and an empty list makes no calls.
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onGroupStart();
    }
  }

  @Override
  public void onStart(SpotXAd ad) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onStart(ad);
    }
  }

  @Override
  public void onComplete(SpotXAd ad) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onComplete(ad);
    }
  }

  @Override
  public void onError(SpotXAd ad, Error error) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onError(ad, error);
    }
  }

  @Override
  public void onGroupComplete() {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onGroupComplete();
    }
  }

  @Override
  public void onTimeUpdate(SpotXAd ad, int position) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onTimeUpdate(ad, position);
    }
  }

  @Override
  public void onSkip(SpotXAd ad) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onSkip(ad);
    }
  }

  @Override
  public void onClick(SpotXAd ad) {
    for (int i = _observers.size(); i > 0; --i) {
      _observers.get(i - 1).onClick(ad);
    }
  }
}
