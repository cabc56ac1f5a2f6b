/*
 * Wraps a Google Ad Manager banner view configured from a settings banner. The constructor checks
 * region restrictions, sets the ad unit, picks the ad size, and stores banner only once that setup
 * succeeds. loadAd then builds a request with placement targeting, optional team targeting and the
 * publisher-provided ID, logs an ad_request event, attaches a listener that logs ad_visible on a
 * successful load, and starts loading. resume, pause and destroy pass straight through to the ad
 * view when it exists.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.Utils;

import nba.live.R;

import timber.log.Timber;

public class DfpBannerView implements BaseBannerView{
	public AdManagerAdView adView;
	public SettingsResponse.Banner banner;

	public DfpBannerView(final Context ctx, SettingsResponse.Banner banner) {
		if(banner == null){
			return;
		}
		try {
			SettingsResponse.Restrictions restrictionData = banner.getRestrictions();
			if (!Utils.checkIsRegionAllowed(restrictionData.getType(), restrictionData.getRegions(), restrictionData.isDisplayIfRegionUnknown())) {
				return;
			}
			adView = new AdManagerAdView(ctx);
			adView.setAdUnitId(banner.getAdsParams().getAdUnitId());
			// Only the exact string "300x250" selects the 300x250 medium rectangle; any other size
			// falls back to the 320x50 banner, and a null size throws and is caught, which leaves
			// banner null.
			adView.setAdSizes(banner.getSize().equals("300x250")
					? AdSize.MEDIUM_RECTANGLE
					: AdSize.BANNER);
			adView.setFocusable(false);
			adView.setFocusableInTouchMode(false);
			this.banner=banner;
		} catch (Exception e) {
			Timber.e(e, "Can't load banner data");
		}
	}

	@Override
	public String getSize() {
		return banner != null? banner.getSize() :null;
	}

	@Override
	public String getStyle() {
		return banner != null? banner.getStyle() :null;
	}

	@Override
	public void resume()
	{
		if(adView != null){
			adView.resume();
		}
	}

	@Override
	public void pause()
	{
		if(adView != null){
			adView.pause();
		}
	}

	@Override
	public void destroy()
	{
		if(adView != null){
			adView.destroy();
		}
	}

	@Override
	public void loadAd()
	{
		// Both must be set, since adView can exist with banner still null when the constructor
		// failed after creating the view.
		if(adView== null || banner == null){
			return;
		}
		try {
			AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
			builder.addCustomTargeting(banner.getAdsParams().getTarget(), banner.getAdsParams().getPlacement());
			builder.setPublisherProvidedId(SMApplicationCore.getInstance().getAdvertisingId());

			if (!TextUtils.isEmpty(SMApplicationCore.getMyTeamName())) {
				// The key is the lowercased sport-name resource followed by "-team", and the value
				// is the team name with spaces turned into hyphens and lowercased, so "Red Hawks"
				// becomes "red-hawks".
				builder.addCustomTargeting(SMApplicationCore.getInstance().getResources().getString(R.string.dfp_targeting_sport_name).toLowerCase() + "-team", SMApplicationCore.getMyTeamName().replaceAll(" ", "-").toLowerCase());
			}


			AdManagerAdRequest request = builder.build();

			//fire event - "ad_request"
			Bundle data = new Bundle();
			data.putString(AnalyticsBuilder.smParam_ad_unit, banner.getAdsParams().getAdUnitId());
			SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_ad_request, data);

			// The listener is attached before loadAd so it is already in place when the load
			// callback arrives.
			attachAdNetworkNamePresenter();

			adView.loadAd(request);
		} catch(Exception e) {
			Timber.e(e);
		}
	}

	public final void attachAdNetworkNamePresenter() {

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Bundle data = new Bundle();
				data.putString(AnalyticsBuilder.smParam_ad_unit, banner.getAdsParams().getAdUnitId());
				SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_ad_visible, data);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				super.onAdFailedToLoad(adError);
			}
		});
	}

	@Override
	public View getView() {
		return adView;
	}

	@Override
	public int getPlaceholderResource() {
		// Goes through getSize, so a null banner or any size other than "300x250" gets the
		// standard placeholder.
		return
					"300x250".equals(getSize())
					? R.drawable.ads_placeholder_mrec_background
					: R.drawable.ad_placeholder;
	}

}
