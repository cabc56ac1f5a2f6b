/*
 * Supplies the advertising identifier and the limit-ad-tracking flag, and falls back to a random
 * UUID kept in shared preferences when the Play Services lookup fails. load() submits one
 * FutureTask to the context's background pool. The first getInfo() call blocks on that task and
 * caches its result in _currentValues. getInfo() needs load() to have run first, or its get()
 * waits on a task that was never submitted. Both the task and getInfo() fall back to fetchGUID(),
 * so the same stored GUID is reused across launches.
 */
package com.brarevio.internal;

import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AdvertisingInfo
{
	public final static String TAG = AdvertisingInfo.class.getSimpleName();

	public SPXContext _ctx;

	public boolean _hasLoaded = false;

	public Info _currentValues;

	/**
	 * Runs once on the background pool and always returns an Info: any failure of the Play
	 * Services lookup is caught and replaced by the stored GUID, with tracking unrestricted
	 * (false).
	 */
	public FutureTask<Info> _future = new FutureTask<Info>(new Callable<Info>() {
		@Override
		public Info call() throws Exception
		{
			Info result;
			try {
				AdvertisingIdClient.Info gmsResult = AdvertisingIdClient.getAdvertisingIdInfo(_ctx.getAppContext());
				result = new Info(gmsResult.getId(), gmsResult.isLimitAdTrackingEnabled());
			} catch (Exception e) {
				// Without Play Services, fall back to a locally stored GUID
				SPXLog.i(TAG, "Google Play Services Not Found!");
				result = new Info(fetchGUID(), false);
			}
			return result;
		}
	});

	public AdvertisingInfo(SPXContext context)
	{
		_ctx = context;
	}
	
	public void load()
	{
		_hasLoaded = true;
		_ctx.getBackgroundPool().submit(_future);
	}
	
	public Info getInfo()
	{
		if(_currentValues == null)
		{
			try
			{
				// Blocks until the background task finishes; later calls skip this because the
				// result is cached.
				_currentValues = _future.get();
			}
			catch(InterruptedException ex)
			{
				SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Interrupted: %s", ex.getMessage()));
			}
			catch(ExecutionException ex)
			{
				SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Execution Exception: %s", ex.getMessage()));
			}
			catch(Exception ex)
			{
				SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Exception: %s", ex.getMessage()));
			}
			
			// Reached when get() threw, so getInfo() never returns null, and the GUID fallback is
			// cached like a real result.
			if(_currentValues == null)
			{
				_currentValues = new Info(fetchGUID(), false);
			}
		}

		return _currentValues;
	}
	
	public final String fetchGUID()
	{
		SharedPreferences settings = _ctx.getSettings();
		// The same key is written by saveGUID(); a missing entry (null) triggers creating a new
		// GUID.
		String guid = settings.getString("advertising_info.guid", null);

		if(guid == null)
		{
			UUID u = UUID.randomUUID();
			guid = u.toString();
			// Persisted at once so later calls and later launches get this same value instead of a
			// fresh UUID.
			saveGUID(guid);
		}

		return guid;
	}

	public final void saveGUID(String guid)
	{
		SharedPreferences settings = _ctx.getSettings();
		SharedPreferences.Editor editor = settings.edit();

		editor.putString("advertising_info.guid", guid);
		// apply() writes asynchronously, so the caller does not wait on storage.
		editor.apply();
	}
	
	public class Info
	{
		public String id;
		public boolean isLimitAdTrackingEnabled;
		
		public Info(String pId, boolean pIsLimitAdTrackingEnabled)
		{
			this.id = pId;
			this.isLimitAdTrackingEnabled = pIsLimitAdTrackingEnabled;
		}
	}
}
