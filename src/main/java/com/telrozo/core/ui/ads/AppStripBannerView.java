/*
 * Builds a tappable image strip from a settings banner and opens the banner's click URL in a
 * viewing activity when tapped. The constructor does all the work: it returns early on a null
 * banner or a disallowed region, then inflates the layout, tints the container, wires the click
 * and starts an asynchronous Picasso image load. The banner field is set last and acts as the
 * success flag that loadAd checks before recording an impression, while the lifecycle methods do
 * nothing.
 */
package com.telrozo.core.ui.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;
import com.squareup.picasso.Picasso;

import nba.live.R;

import timber.log.Timber;

/**
 * Image strip banner that opens the banner's click URL when tapped.
 */

public class AppStripBannerView implements BaseBannerView {
	public ViewGroup appStripAdView;
	public SettingsResponse.Banner banner;

	public AppStripBannerView(final Context ctx, SettingsResponse.Banner banner){
		if(banner == null){
			return;
		}
		try {
			SettingsResponse.Restrictions restrictionData = banner.getRestrictions();
			if (!Utils.checkIsRegionAllowed(restrictionData.getType(), restrictionData.getRegions(), restrictionData.isDisplayIfRegionUnknown())) {
				return;
			}

			// Inflated without a parent, so the root's own layout parameters are not applied until
			// the caller adds the view to a container.
			appStripAdView = (ConstraintLayout)LayoutInflater.from(ctx).inflate(R.layout.app_strip_item, null);
			ImageView appStripImageView = appStripAdView.findViewById(R.id.app_strip_image);
			FrameLayout appStripContainer = appStripAdView.findViewById(R.id.app_strip_container);

			// Color.parseColor throws on a string it cannot parse; the catch below then leaves
			// banner null, although appStripAdView is already inflated.
			appStripContainer.setBackgroundColor(Color.parseColor(banner.getAdsParams().getColor()));
			// An alpha of 230 out of 255 leaves the tint about 90% opaque.
			appStripContainer.getBackground().setAlpha(230);   //  handle opacity for background colour

			appStripAdView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new
						Intent(Intent.ACTION_VIEW,
						Uri.parse(banner.getAdsParams().getClickURL()));
					ctx.startActivity(intent);
				}
			});

			final String adStripImageUrl = banner.getAdsParams().getLogoURL();
			final String adStripImageUrlResized = ImageUtils.createVersionedImageUrl(ctx, adStripImageUrl, "900x108");
			// If the resized image fails to load, Picasso shows the spn drawable in its place.
			Picasso.get().load(adStripImageUrlResized).error(R.drawable.spn).into(appStripImageView);

			this.banner = banner;
			
		} catch (Exception e) {
			Timber.e(e, "Can't load App Strip view");
		}
	}

	@Override
	public String getSize() {
		return null;
	}

	@Override
	public String getStyle() {
		return null;
	}

	@Override
	public void loadAd() {
		//  record impression of App Strip
		if (banner != null) {
			AnalyticsBuilder.trackAppStripImpression(banner.getAdsParams().getAnalyticsIdentifier());
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public View getView() {
		return appStripAdView;
	}

	@Override
	public int getPlaceholderResource() {
		return -1;
	}
}
