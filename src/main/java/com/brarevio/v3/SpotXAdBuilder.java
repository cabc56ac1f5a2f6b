package com.brarevio.v3;

import android.util.Log;

import com.brarevio.internal.ads.CountedAdLoader;
import com.brarevio.internal.ads.TimedAdLoader;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.Assert;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the means in which users of the SDK should create requests.
 */
public class SpotXAdBuilder {
  public static final String TAG = SpotXAdBuilder.class.getSimpleName();

  public SPXContext _ctx;
  public JSONObject _params;
  public int _retries;

  public final String channelID;
  public boolean useHTTPS;

  /**
   * Creates a new builder object for the specified channel and with the
   * specified context.
   *
   * @param ctx The configurable context object.
   * @param channelID The numeric channel ID.
   */
  public SpotXAdBuilder(SPXContext ctx, String channelID) {
    // A null channelID throws from isEmpty() before the assertion is reached.
    Assert.test(!channelID.isEmpty(), "A valid channel ID is required");
    _ctx = ctx;
    this.channelID = channelID;
    useHTTPS = false;
    // Read once at construction. Defaults to 0 when the setting is absent.
    _retries = ctx.getSettings().getInt("sab.loader_retries", 0);
    _params = new JSONObject();
  }

  /**
   * Sets a request parameter.
   *
   * @param name The name of the parameter.
   * @param value The value of the parameter.
   */
  public SpotXAdBuilder param(String name, String value) {
    // The cast selects the Object overload instead of recursing into this method.
    return param(name, (Object)value);
  }

  /**
   * Sets a request parameter.
   *
   * @param name The name of the parameter.
   * @param value The value of the parameter.
   */
  public final SpotXAdBuilder param(String name, Object value) {
    Assert.test(name != null, "name must not be null");
    Assert.test(value != null, "value must not be null");
    try {
      // Setting the same name again replaces the earlier value.
      _params.put(name, value);
    } catch (JSONException e) {
      Log.w(TAG, "Unable to set parameter " + name, e);
    }
    return this;
  }

  /**
   * Starts loading a single ad. Please carefully consider how many ads you
   * should load and do so as infrequently as is reasonable.
   */
  public Future<SpotXAdGroup> load() {
    // A duration of 0 with a count of 1 selects the count loader.
    return load(0.0, 1);
  }

  /**
   * Starts loading the specified amount of time in seconds worth of ads. Please
   * carefully consider how many ads you should load and do so as infrequently
   * as is reasonable.
   *
   * @param duration The number of seconds worth of ads to load; 0 or less
   *        indicates a preference for a count loader.
   * @param count The number of ads to load; used only when the duration is
   *        not greater than 0. Please be aware that you cannot specify both a
   *        count and a time limitation.
   */
  public Future<SpotXAdGroup> load(double duration, int count) {
    // Applied to the context's network manager when loading starts, so a useHTTPS change made
    // after construction still takes effect.
    _ctx.getNetworkManager().setUseHTTPS(useHTTPS);
    Future<SpotXAdGroup> result = null;
    // Setting both limits is rejected. If the assertion does not throw, null is returned.
    if (duration > 0 && count > 0) {
      Assert.test(false, "Not Yet Implemented");
    } else if (duration > 0) {
      TimedAdLoader adLoader = new TimedAdLoader(_ctx, channelID, _params,
          duration, _retries);
      // The loader runs on the background pool, and the Future completes when loading finishes.
      result = _ctx.getBackgroundPool().submit(adLoader);
    } else if (count > 0) {
      CountedAdLoader adLoader = new CountedAdLoader(_ctx, channelID, _params,
          count, _retries);
      result = _ctx.getBackgroundPool().submit(adLoader);
    } else {
      // Reached when both duration and count are 0 or less. Null is returned if the assertion does
      // not throw.
      Assert.test(false, "The duration or count must be greater than 0");
    }
    return result;
  }
}
