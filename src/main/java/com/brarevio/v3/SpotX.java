package com.brarevio.v3;

import android.content.Context;

import com.brarevio.internal.DefaultSPXContext;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.Analytics;
import com.brarevio.internal.util.Assert;
import com.brarevio.internal.util.SPXLog;

/**
 * Static entry point. initialize() must run before any other call.
 */
public final class SpotX {
  public static final String TAG = SpotX.class.getSimpleName();

  public static SPXContext _ctx;

  /**
   * Initializes the SpotX framework.
   *
   * @param context The context whose application context will be used.
   */
  public static void initialize(Context context) {
    Assert.test(context != null, "Context must not be null");
    // Only the first call takes effect. Later calls just warn, even with a different context.
    if (_ctx == null) {
      // The application context is kept so the static field does not hold an Activity.
      _ctx = new DefaultSPXContext(context.getApplicationContext());
      Analytics.track(_ctx, "launch", null);
    } else {
      SPXLog.w(TAG, "SpotX has already been initialized!");
    }
  }

  public static Boolean getConfigurationBoolean(String key) {
    Assert.test(_ctx != null, "SpotX has not been initialized!");
    // A key that is absent reads as false.
    return _ctx.getSettings().getBoolean(key, false);
  }

  /**
   * Creates a new SpotXAdBuilder object that can be used to load ads.
   */
  public static SpotXAdBuilder newAdBuilder(String channelID) {
    Assert.test(_ctx != null, "SpotX has not been initialized!");
    return new SpotXAdBuilder(_ctx, channelID);
  }
}
