/*
 * Shows one news video as a pager page: a placeholder image, headline, relative date and an
 * optional odds slip, with Brightcove playback behind them. On first creation it registers on the
 * EventBus, hooks player and Google IMA events, and fetches the video by id from the Brightcove
 * catalog. Playback starts through startVideoLoading, either when the video arrives with auto play
 * set or when a PlayVideoEvent carries this page's position. If the chosen premium banner names
 * the spotx service, a SpotX ad plays first and its observer callbacks start the content;
 * otherwise content starts at once. Ad start or ad failure hides the placeholder and spinner and
 * reveals the video view.
 */
package com.telrozo.core.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.ima.GoogleIMAEventType;
import com.brightcove.player.appcompat.BrightcovePlayerFragment;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.event.BrightcoveVideoCompleteEvent;
import com.telrozo.core.event.PlayVideoEvent;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.brarevio.v3.SpotX;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdBuilder;
import com.brarevio.v3.SpotXAdGroup;
import com.brarevio.v3.view.InlinePresentationController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import nba.live.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BrightcoveVideoFragment extends BrightcovePlayerFragment implements SpotXAdGroup.Observer {
    public GoogleIMAComponent googleIMAComponent;

    /**
     * Tracks whether this fragment is registered on the default EventBus, so onResume does not
     * register it again after onActivityCreated already did; onPause resets it.
     */
    public boolean busRegistered = false;
    /**
     * Copied from the auto_play argument; when true, startVideoLoading runs as soon as the catalog
     * returns the video.
     */
    public boolean isAutoPlay = false;

    @BindView(R.id.img_video) public ImageView imgVideo;
    @BindView(R.id.video_title) public TextView txtTitle;
    @BindView(R.id.video_date) public TextView txtDate;
    @BindView(R.id.loading) public View progressView;
    @BindView(R.id.spotx_container) public FrameLayout spotxContainer;
    @BindView(R.id.video_odds) public LinearLayout videoOddsContainer;
    @BindView(R.id.video_odds_separator) public View separator;

    /**
     * Page index within the pager; a PlayVideoEvent only starts playback here when its position
     * equals this value.
     */
    public int position;
    public NewsItem videoItem;
    /**
     * Last banner of type PREMIUM (case-insensitive) among the video banners, or null; hasPreroll,
     * isSpotx, isIma and createAdsRequest all depend on it.
     */
    public SettingsResponse.Banner banner;

    public BrightcoveMediaController mediaController;
    public List<SettingsResponse.Banner> videoBanner;

    /**
     * Stores the item, pager position and auto-play flag under the keys that onActivityCreated,
     * setupViews and setupVideoText read back, so they survive fragment re-creation.
     */
    public static BrightcoveVideoFragment createInstance(NewsItem newsItem, int position, boolean autoPlay) {
        BrightcoveVideoFragment fragment = new BrightcoveVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("news_item", newsItem);
        args.putInt("pager_position", position);
        args.putBoolean("auto_play", autoPlay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_brightcove_video, container, false);
        ButterKnife.bind(this, v);
        // Assigned before super.onCreateView so the base player fragment works with the video view
        // from this layout.
        baseVideoView = v.findViewById(R.id.brightcove_video_view);
        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before setupVideoView, which needs the item's Brightcove id to query the catalog.
        videoItem = getArguments().getParcelable("news_item");
        position = getArguments().getInt("pager_position");
        isAutoPlay = getArguments().getBoolean("auto_play");

        // set banner
        videoBanner = SMApplicationCore.getInstance().getVideoBanners("video");
        if (!Utils.isEmpty(videoBanner)) {
            // Each PREMIUM match overwrites the previous one, so the last wins: for banners typed
            // PREMIUM, STANDARD, premium, the third is kept.
            for (SettingsResponse.Banner entry : videoBanner) {
                if (entry.getType().equalsIgnoreCase("PREMIUM")){
                    banner = entry;
                }
            }
        }

        // Only set up video view, when activity get created at first time
        if (savedInstanceState == null) {
            // On re-creation, bus registration is left to onResume and the listeners and catalog
            // fetch are not repeated; the three view setups below run every time.
            registrateBus();
            setupVideoView(getView());
        }
        setupViews();
        setupVideoText();
        setupVideoOdds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated may already have registered; registering the same subscriber twice on
        // EventBus throws, hence the flag check.
        if (!busRegistered)
            registrateBus();
    }

    public final void registrateBus() {
        // Register for event bus
        EventBus.getDefault().register(this);
        busRegistered = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, PlayVideoEvents are not delivered to this page.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The base fragment's state is saved only when the video view and its emitter exist;
        // otherwise this call writes nothing to outState.
        if (getBaseVideoView() != null && getBaseVideoView().getEventEmitter() != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape puts the player in full screen and lets the SpotX container fill its parent;
        // any other orientation exits full screen and fixes the container at 280 dp, converted to
        // pixels for the device density.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getBaseVideoView().getEventEmitter().emit(EventType.ENTER_FULL_SCREEN);
            spotxContainer.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            getBaseVideoView().getEventEmitter().emit(EventType.EXIT_FULL_SCREEN);
            spotxContainer.getLayoutParams().height = UIUtils.getPixelsForDip(getActivity(), 280.0F);
        }
    }

    public final void setupViews() {
        // Reads the item from the arguments rather than the field; with no image URL the image
        // view keeps whatever it already shows.
        NewsItem videoItem = getArguments().getParcelable("news_item");

        if (TextUtils.isEmpty(videoItem.getImageUrl())) return;
        Picasso.get().load(videoItem.getImageUrl()).placeholder(R.drawable.news_article_placeholder_bak).into(imgVideo);
    }

    public final void setupVideoText() {
        NewsItem videoItem = getArguments().getParcelable("news_item");

        if (!TextUtils.isEmpty(videoItem.getHeadline()))
            txtTitle.setText(videoItem.getHeadline());

        // A datetime of 0 is treated as unset, so the date view is left untouched; otherwise it
        // shows the time elapsed since that moment.
        if (videoItem.getDateTime() != 0L) {
            Date date = new Date(videoItem.getDateTime());
            txtDate.setText(DateUtils.getTimeSince(date));
        }
    }

    public final void setupVideoOdds() {
        // Without an odds slip both the container and its separator are gone; with one both are
        // shown, and each slot below is hidden on its own (INVISIBLE, so its layout space is kept)
        // when its value is missing.
        if (videoItem.getOddsItems() == null) {
            videoOddsContainer.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            return;
        }
        else {
            videoOddsContainer.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }

        final OddsMatchSlip oddsItems = videoItem.getOddsItems();
        final Context context = getActivity();
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, which
        // would stop the rest of this setup; the parsed color tints the home, away and draw odds
        // buttons.
        final int slipColor = Color.parseColor(oddsItems.getColor());

        if (oddsItems.getLeftOdds() != null) {
            final TextView oddshome = (TextView) videoOddsContainer.findViewById(R.id.home_odds);
            oddshome.setText(oddsItems.getLeftOdds());
            // The URL travels in the view tag; the click handler reads it back and opens it with
            // ACTION_VIEW only when it is non-empty.
            oddshome.setTag(oddsItems.getOddsUrl().getLeftOddsURL());
            oddshome.setBackgroundColor(slipColor);
            oddshome.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        } else {
            TextView oddshome = (TextView) videoOddsContainer.findViewById(R.id.home_odds);
            oddshome.setVisibility(View.INVISIBLE);
        }

        if (oddsItems.getRightOdds() != null) {
            final TextView oddsaway = (TextView) videoOddsContainer.findViewById(R.id.away_odds);
            oddsaway.setBackgroundColor(slipColor);
            oddsaway.setText(oddsItems.getRightOdds());
            oddsaway.setTag(oddsItems.getOddsUrl().getRightOddsURL());
            oddsaway.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (!TextUtils.isEmpty(url)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            });
        } else {
            TextView oddsaway = (TextView) videoOddsContainer.findViewById(R.id.away_odds);
            oddsaway.setVisibility(View.INVISIBLE);
        }

        // Draw odds use an emptiness check, so an empty string hides the slot, whereas home and
        // away odds are hidden only on null.
        if (!TextUtils.isEmpty(oddsItems.getDrawOdds())) {
            final TextView oddsdraw = (TextView) videoOddsContainer.findViewById(R.id.draw_odds);
            oddsdraw.setText(oddsItems.getDrawOdds());
            oddsdraw.setBackgroundColor(slipColor);
            oddsdraw.setTag(oddsItems.getDrawOddsURL());
        } else {
            TextView oddsdraw = (TextView) videoOddsContainer.findViewById(R.id.draw_odds);
            oddsdraw.setVisibility(View.INVISIBLE);
        }

        if (oddsItems.getLeftOddsTitle() != null) {
            final TextView hometitle = (TextView) videoOddsContainer.findViewById(R.id.home_odds_title);
            hometitle.setText(oddsItems.getLeftOddsTitle());
            hometitle.setTag(oddsItems.getLeftOddsURL());
        } else {
            TextView hometitle = (TextView) videoOddsContainer.findViewById(R.id.home_odds_title);
            hometitle.setVisibility(View.INVISIBLE);
        }

        if (oddsItems.getRightOddsTitle() != null) {
            final TextView awaytitle = (TextView) videoOddsContainer.findViewById(R.id.away_odds_title);
            awaytitle.setText(oddsItems.getRightOddsTitle());
            awaytitle.setTag(oddsItems.getRightOddsURL());
        } else {
            TextView awaytitle = (TextView) videoOddsContainer.findViewById(R.id.away_odds_title);
            awaytitle.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(oddsItems.getDrawOddsTitle())) {
            final TextView drawtitle = (TextView) videoOddsContainer.findViewById(R.id.draw_odds_title);
            drawtitle.setText(oddsItems.getDrawOddsTitle());
            drawtitle.setTag(oddsItems.getDrawOddsURL());
        } else {
            TextView drawtitle = (TextView) videoOddsContainer.findViewById(R.id.draw_odds_title);
            drawtitle.setVisibility(View.INVISIBLE);
        }

        if (oddsItems.getImage() != null) {
            int imageId = R.id.ad_image;
            if (!TextUtils.isEmpty(oddsItems.getDrawOddsTitle())) {
                imageId = R.id.ad_image2; // slips with draw odds show the second ad image
            }

            final ImageView adImage = (ImageView) videoOddsContainer.findViewById(imageId);
            adImage.setVisibility(View.VISIBLE);
            // Requests the 300x90 version of the image; an empty URL skips loading, and a failed
            // load shows the bundled fallback drawable.
            String adImageUrl = ImageUtils.createVersionedImageUrl(adImage.getContext(), oddsItems.getImage(), "300x90");
            if (!TextUtils.isEmpty(adImageUrl)) {
                Picasso.get().load(adImageUrl).error(R.drawable.sportsbet_ad_version3_300_90).into(adImage);
            }
            adImage.setVisibility(View.VISIBLE);
            adImage.setTag(oddsItems.getImageUrl());
        } else {
            // Only ad_image is hidden here; ad_image2 keeps whatever visibility the layout gives
            // it.
            ImageView adImage = (ImageView) videoOddsContainer.findViewById(R.id.ad_image);
            adImage.setVisibility(View.INVISIBLE);
        }

        if (oddsItems.getTitle() != null) {
            final TextView adtitle = (TextView) videoOddsContainer.findViewById(R.id.title);
            adtitle.setText(oddsItems.getTitle());
            adtitle.setVisibility(View.VISIBLE);
        } else {
            TextView adtitle = (TextView) videoOddsContainer.findViewById(R.id.title);
            adtitle.setVisibility(View.INVISIBLE);
        }

        // Track impression
        if (videoOddsContainer != null && videoOddsContainer.getVisibility() == View.VISIBLE) {
            // The container was set VISIBLE earlier in this method, so every call that reaches
            // this point reports an impression, including on re-creation.
            AnalyticsBuilder.trackOddsImpression(oddsItems.getTracking());
        }
    }


    public void setupVideoView(View view) {
        EventEmitter eventEmitter = getBaseVideoView().getEventEmitter();

        // Each completed playback posts a BrightcoveVideoCompleteEvent on the EventBus for
        // subscribers elsewhere.
        eventEmitter.on(EventType.COMPLETED, event -> {
            sendVideoCompleteEvent();
        });

        mediaController = new BrightcoveMediaController(baseVideoView, R.layout.video_media_controller);

        baseVideoView.setMediaController(mediaController);

        // IMA listeners and the component are set up before the catalog request, so they are in
        // place before onVideo adds the video.
        setupGoogleIMA();

        Catalog catalog = new Catalog(eventEmitter, getString(R.string.brightcove_account), getString(R.string.brightcove_policy_key));

        // Get video from catalog
        catalog.findVideoByID(videoItem.getBrightcoverId(), new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // Add video from catalog to the BrightcoveVideoFragment's BaseVideoView.
                getBaseVideoView().clear();
                // Clearing first leaves exactly this one video in the view; playback starts here
                // only for auto play, otherwise it waits for a matching PlayVideoEvent.
                getBaseVideoView().add(video);
                if(isAutoPlay) {
                    startVideoLoading();
                }
            }
            @Override
            public void onError(String errorMessage) {
                // Handle error on attempt to fetch the video.
                Timber.d("Could not load video: " + errorMessage);
            }
        });
    }

    public final void sendVideoCompleteEvent() {
        EventBus.getDefault().post(new BrightcoveVideoCompleteEvent());
    }

    public final void setupCuePoints(Source source) {
        Map<String, Object> properties = new HashMap<>();
        Map<String, Object> cuePointProperties = new HashMap<>();

        // One cue point positioned BEFORE the content, with type "ad" and an empty property map,
        // marks the preroll slot; it is emitted each time a source is set.
        CuePoint prerollCuePoint = new CuePoint(CuePoint.PositionType.BEFORE, "ad", properties);

        cuePointProperties.put(Event.CUE_POINT, prerollCuePoint);
        getBaseVideoView().getEventEmitter().emit(EventType.SET_CUE_POINT, cuePointProperties);
    }

    public final void setupGoogleIMA() {
        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = sdkFactory.createImaSdkSettings();
        imaSdkSettings.setPpid(SMApplicationCore.getInstance().getAdvertisingId()); // Provide PPID for user identification
        EventEmitter eventEmitter = getBaseVideoView().getEventEmitter();

        // Each new source gets the preroll cue point from setupCuePoints.
        eventEmitter.on(EventType.DID_SET_SOURCE, event -> {
            Source source = (Source) event.properties.get(Event.SOURCE);
            setupCuePoints(source);
        });

        // Ad start, ad error and ad play failure all call setVideoViewVisible, so the placeholder
        // and spinner give way to the player whether or not the ad plays.
        eventEmitter.on("adStarted", event -> {
            setVideoViewVisible();
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_impression);
        });

        eventEmitter.on("adError", event -> {
            setVideoViewVisible();
        });

        eventEmitter.on(EventType.PLAY, (Event event) -> {
            Timber.d("@44 ---- PLAY!!!!!");
        });

        // Each DID_PLAY reports a video view with the item's id and headline.
        eventEmitter.on(EventType.DID_PLAY, (Event event) -> {
            Timber.d("@44 ---- DID PLAY!!!!!");
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsBuilder.smParam_video_id, videoItem.getId());
            bundle.putString(AnalyticsBuilder.smParam_title_key, videoItem.getHeadline());
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_view, bundle);
        });

        eventEmitter.on(EventType.READY_TO_PLAY, (Event event) -> {
            Timber.d("@44 ---- READY_TO_PLAY!!!!!");
        });


        eventEmitter.on(EventType.DID_FAIL_TO_PLAY_AD, (Event event) -> {
            setVideoViewVisible();
            Timber.d("@44 ---- FAILED to play AD -- " + event.getType());
        });

        // The IMA component asks for ad requests through this event; the list goes into its
        // properties and respond hands the event back. A preroll request is tracked every time,
        // even when the request carries no ad tag URL.
        eventEmitter.on(GoogleIMAEventType.ADS_REQUEST_FOR_VIDEO, event -> {
            event.properties.put(GoogleIMAComponent.ADS_REQUESTS, createAdsRequest(sdkFactory));
            eventEmitter.respond(event);
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_request);
        });

        // Created last, after the listeners above, and shares the view's emitter.
        googleIMAComponent = new GoogleIMAComponent(getBaseVideoView(), eventEmitter, true, imaSdkSettings);
    }

    /**
     * Always returns a one-element list. An ad tag URL is set only when a preroll is flagged and
     * the banner's service is ima: the item's override URL wins when non-empty, else the banner's
     * URL; otherwise the request has no tag URL.
     */
    public final ArrayList<AdsRequest> createAdsRequest(ImaSdkFactory sdkFactory) {
        ArrayList<AdsRequest> adsRequests = new ArrayList<>(1);
        AdsRequest adsRequest = sdkFactory.createAdsRequest();
        getString(R.string.video_pre_roll);
        if (isIma()) {
            if (videoItem != null) {
                if (TextUtils.isEmpty(videoItem.getOverrideAdURL()))
                    adsRequest.setAdTagUrl(banner.getAdsParams().getUrl());
                else
                    adsRequest.setAdTagUrl(videoItem.getOverrideAdURL());
            }
        }
        adsRequests.add(adsRequest);
        return adsRequests;
    }

    public final boolean hasPreroll() {
        // Preroll needs a premium banner, an item and the item's preroll flag; isSpotx and isIma
        // return false without it, so the banner's service is only read when a banner exists.
        return banner != null && videoItem != null && videoItem.isPrerollAd();
    }
    //////////////////////////
    // SpotX Ad Player
    //////////////////////////
    public final boolean isSpotx() {
        // Case-sensitive match: a service spelled in other casing selects neither the spotx nor
        // the ima path.
        return hasPreroll() ? banner.getService().equals("spotx") : false;
    }

    public final boolean isIma() {
        return hasPreroll() ? banner.getService().equals("ima") : false;
    }

    public final void playSpotxAd() {
        Timber.d("@44 playSpotxAd");
        // A detached fragment has no activity, so the method returns without loading or playing
        // anything.
        if(getActivity() == null) return;
        SpotX.initialize(getActivity().getApplicationContext());

        // future.get() blocks until the ad group loads, so building and loading run on the
        // AsyncTask background executor rather than the main thread.
        AsyncTask.execute(() -> {
            // Build the new ad

            SpotXAdBuilder builder = SpotX.newAdBuilder(banner.getAdsParams().getChannelId());
            builder.useHTTPS = true;
            builder.param("custom-key", "custom-value");


            // Load the ad
            Future<SpotXAdGroup> future = builder.load();

            try {
                // Wait for the ad to load
                SpotXAdGroup adGroup = future.get();

                if (adGroup == null) {
                    return;
                }

                // notify current fragment class
                adGroup.registerObserver(BrightcoveVideoFragment.this);

                // Link the ad
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Play the ad
                    new InlinePresentationController(adGroup, spotxContainer)
                            .play();
                });
            } catch (Exception e) {
                // Load failures are only logged; no observer callback follows from here.
                Timber.e(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("@44 destroy");
        // Stops and empties the player so nothing keeps playing once the fragment is destroyed.
        getBaseVideoView().stopPlayback();
        getBaseVideoView().clear();
    }

    //////////////////////////
    // Brightcove Events
    //////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoEvent(PlayVideoEvent playVideoEvent) {
        Timber.d("@44 onPlayVideoEvent = " + playVideoEvent.getPosition());
        // Every page's fragment receives the same event on the main thread; only the one whose
        // pager position matches starts loading.
        if(playVideoEvent.getPosition() == position)
            startVideoLoading();
    }

    public final void setVideoViewVisible() {
        // Swaps the placeholder and spinner for the player view; it does not start playback
        // itself.
        progressView.setVisibility(View.GONE);
        imgVideo.setVisibility(View.GONE);
        getBaseVideoView().setVisibility(View.VISIBLE);
    }

    public final void startVideo() {
        Timber.d("@44 startVideo");
        // Starts content, logs "Video Playback Began" with the item id to both trackers, then
        // shows the spinner, which setVideoViewVisible or the SpotX onStart and onClick callbacks
        // hide.
        getBaseVideoView().start();
        SMApplicationCore.getInstance().trackEvent("Video Playback Began",
                "Content ID: " + videoItem.getId(), null);

        SMApplicationCore.getInstance().trackFBEvent("Video Playback Began", "Content ID", videoItem.getId());
        progressView.setVisibility(View.VISIBLE);
    }

    public void releaseResources() {
        // Stops and clears the player, then runs onDestroy, whose own stop and clear repeat these
        // steps.
        getBaseVideoView().stopPlayback();
        getBaseVideoView().clear();
        onDestroy();
    }

    public final void startVideoLoading(){
        Timber.d("@44 startVideoLoading");
        // The spinner shows from here until an ad or player callback hides it. Example: a premium
        // banner with service spotx and an item flagged for preroll plays the SpotX ad first; any
        // other case starts the content directly.
        progressView.setVisibility(View.VISIBLE);
        if (isSpotx()) {
            playSpotxAd();
        } else {
            startVideo();
        }
    }

    @Override
    public void onStart(SpotXAd spotXAd) {
        Timber.d("@44 onStart");
        // The SpotX ad has begun showing, so only the spinner is hidden; content waits for a
        // completion, skip, error, click or group-complete callback.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(SpotXAd spotXAd) {
        Timber.d("@44 onComplete");
        // Rewinds the content to its start before playing, once the ad has finished.
        getBaseVideoView().seekTo(0);
        startVideo();
    }

    @Override
    public void onSkip(SpotXAd spotXAd) {
        Timber.d("@44 onSkip");
        // Skip and error both go straight to content playback.
        startVideo();
    }

    @Override
    public void onError(SpotXAd spotXAd, Error error) {
        Timber.d("@44 onError " + error.getMessage());
        startVideo();
    }

    @Override
    public void onGroupStart() {

    }

    @Override
    public void onGroupComplete() {
        // Group completion starts the content as well.
        startVideo();
    }

    @Override
    public void onTimeUpdate(SpotXAd spotXAd, int i) {

    }

    @Override
    public void onClick(SpotXAd spotXAd) {
        // A click on the ad starts the content and hides the spinner that startVideo has just
        // shown.
        startVideo();
        progressView.setVisibility(View.GONE);
    }
}
